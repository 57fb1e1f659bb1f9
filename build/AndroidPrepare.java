/*
 * Prepares Android inputs so the app can be compiled and tested on a plain JVM. main looks at
 * target/aar/main and then target/aar/test, takes each *.aar in sorted order, unpacks its class
 * jars into classes or test-classes and its res/ and manifest into aar-res/<name>, and collects
 * the resource folders and manifest packages of the main-scope AARs. Next it runs aapt once over
 * the app's resources and those folders, and writes a properties file that points at the manifest
 * and the resulting APK. Support-library AARs pass through jetify before unpackAar, and unpackAar
 * passes resource XML through fixForAapt1.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by the pom in generate-sources (single-file Java, jetifier on its class path).
 * Unpacks the AARs that Maven copied (support-library ones jetified to androidx first) into the class
 * output folders, then runs Debian's aapt over the app's and the AARs' resources to write R.java and the
 * resource APK, and writes Robolectric's test_config.properties.
 *
 * args: target-dir app-res-dir manifest assets-dir framework-res.apk
 */
public class AndroidPrepare {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path appRes = Paths.get(args[1]);
        Path manifest = Paths.get(args[2]);
        Path assets = Paths.get(args[3]);
        String frameworkRes = args[4];
        Path aarRes = target.resolve("aar-res");
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Path stamp = target.resolve("aar-unpacked.stamp");
        // Once the stamp exists, unpacking, jetifying and XML rewriting are all skipped, but the
        // loop still runs so resDirs and packages are rebuilt from the aar-res folders left by an
        // earlier run; deleting the stamp forces a fresh unpack.
        boolean unpack = !Files.exists(stamp);
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path out = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(out);
            List<Path> aars = new ArrayList<>();
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) { ds.forEach(aars::add); }
            Collections.sort(aars);
            for (Path aar : aars) {
                // An AAR in both scopes is unpacked only for main, so its classes are not copied a
                // second time into test-classes.
                if (scope.equals("test") && Files.exists(target.resolve("aar/main").resolve(aar.getFileName()))) continue;
                // For example "foo.aar" gives "foo" and the resource folder aar-res/foo; the name
                // comes from the original file, so a jetified copy keeps the same folder.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path res = aarRes.resolve(name);
                if (unpack) {
                    // Names beginning "androidx." skip the byte scan; only the unpack below uses
                    // the jetified copy.
                    if (!name.startsWith("androidx.") && usesSupportLibrary(aar)) aar = jetify(aar, target.resolve("aar/jetified").resolve(aar.getFileName()));
                    unpackAar(aar, out, res);
                }
                // Test-scope AARs also get their res unpacked, but only main-scope folders and
                // packages reach aapt.
                if (scope.equals("main")) {
                    String pkg = readPackage(res.resolve("AndroidManifest.xml"));
                    if (pkg != null) packages.add(pkg);
                    if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res"));
                }
            }
        }
        if (unpack) Files.write(stamp, new byte[0]);
        // This package matches android_custom_package written below, so only library packages go
        // to --extra-packages.
        packages.remove("com.tortevio");

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("android/resources.ap_");
        Files.createDirectories(apk.getParent());
        // -f overwrites old output, -m creates package folders under -J, and --auto-add-overlay
        // lets later -S folders add resources the earlier ones lack; the app's own folder comes
        // first, so its resources win over the AARs'.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(Arrays.asList("-I", frameworkRes, "-F", apk.toString(), "-J", rDir.toString()));
        // aapt writes an R.java for each colon-separated package as well, so AAR classes that use
        // their own R class resolve; the TreeSet keeps the list sorted and free of duplicates.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's own output appears through inheritIO; any nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths keep the file usable whatever the working directory of the test run is.
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + manifest.toAbsolutePath(),
                "android_resource_apk=" + apk.toAbsolutePath(),
                "android_custom_package=com.tortevio"), StandardCharsets.UTF_8);
    }

    /**
     * Reads each .class entry of the AAR's classes.jar and looks for the raw bytes
     * "android/support/", which appear wherever a class names a support-library type; it stops at
     * the first hit and returns false when there is no classes.jar.
     */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry e = zip.getEntry("classes.jar");
            if (e == null) return false;
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                byte[] needle = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
                for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                    if (c.getName().endsWith(".class") && indexOf(jar.readAllBytes(), needle) >= 0) return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain byte-by-byte search; when needle is longer than hay the loop never runs and -1 comes
     * back. Example: hay "xxab", needle "ab" matches at i = 2.
     */
    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * Reaches jetifier only through reflection, loading its classes by name at run time and
     * reaching Kotlin singletons through INSTANCE and Companion; the old output is deleted first
     * so a stale file cannot remain, and the path of the new file is returned.
     */
    static Path jetify(Path aar, Path out) throws Exception {
        Files.createDirectories(out.getParent());
        Files.deleteIfExists(out);
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> proc = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Object companion = proc.getField("Companion").get(null);
        Object processor = companion.getClass().getMethod("createProcessor3",
                Class.forName("com.android.tools.build.jetifier.core.config.Config"), boolean.class, boolean.class,
                boolean.class, boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, false, null);
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object m = mapping.getConstructor(File.class, File.class).newInstance(aar.toFile(), out.toFile());
        proc.getMethod("transform2", Set.class, boolean.class, boolean.class)
                .invoke(processor, Collections.singleton(m), true, false);
        return out;
    }

    static void unpackAar(Path aar, Path classesOut, Path resOut) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzipClasses(in, classesOut); }
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    Path dest = resOut.resolve(n);
                    Files.createDirectories(dest.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only resource XML is rewritten; the manifest and binary resources are
                    // written byte for byte.
                    if (n.startsWith("res/") && n.endsWith(".xml")) data = fixForAapt1(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(dest, data);
                }
            }
        }
    }

    /**
     * Files.copy reads only the current entry of the jar stream, and the caller closes in. With
     * REPLACE_EXISTING a class present in several jars ends up as the copy unpacked last,
     * following the sorted AAR order.
     */
    static void unzipClasses(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
            String n = c.getName();
            // module-info and multi-release entries are skipped so they never land in the class
            // folders.
            if (c.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            Path dest = out.resolve(n);
            Files.createDirectories(dest.getParent());
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt v1 rejects three aapt2-only forms; rewrite them. */
    static String fixForAapt1(String name, String xml) {
        // Values files: <id name="x"/> becomes <item type="id" name="x"/>, and inside each
        // declare-styleable block the format attribute is removed from attrs named android:...,
        // whether it comes before or after name.
        if (name.startsWith("res/values")) {
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = Pattern.compile("<declare-styleable[\\s\\S]*?</declare-styleable>").matcher(xml);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String block = m.group().replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                        .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                m.appendReplacement(sb, Matcher.quoteReplacement(block));
            }
            m.appendTail(sb);
            xml = sb.toString();
        } else if (name.startsWith("res/layout")) {
            Set<String> declared = new HashSet<>();
            Matcher m = Pattern.compile("@(\\+?)id/([A-Za-z0-9_]+)").matcher(xml);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String id = m.group(2);
                boolean plus = !m.group(1).isEmpty() || !declared.contains(id);
                declared.add(id);
                m.appendReplacement(sb, plus ? "@+id/" + id : "@id/" + id);
            }
            m.appendTail(sb);
            xml = sb.toString();
        }
        return xml;
    }

    /**
     * Returns the first package="…" found anywhere in the file, or null when the file or the
     * attribute is missing.
     */
    static String readPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }
}
