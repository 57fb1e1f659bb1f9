/*
 * Writes thread stack traces to Logcat at error level under one tag. logAllThreadStacks takes a
 * snapshot of all live threads and prints them between start and end banners, with a header, one
 * entry per frame and a footer for each thread; dumpAllThreads only delegates to it. The other
 * methods cover just the calling thread, either frame by frame, through standard error, or as one
 * formatted string.
 */
package app.util;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class DebugUtils {
    public static final String TAG = "DebuggingTool";


    @Deprecated
    public static void legacyNoOp() {}


     public static void logAllThreadStacks() {

         // The map is taken once, so threads that start or end while the loop runs are not
         // reflected.
         Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
         Iterator<Entry<Thread, StackTraceElement[]>> iter = map.entrySet().iterator();
         String stackInfo = null;
         Thread thread;
         StackTraceElement[] stackElements;

         Log.e(TAG, "[All_Thread_Stack]====================================================");
         Log.e(TAG, "[All_Thread_Stack]============================================== start");
         Log.e(TAG, "[All_Thread_Stack]====================================================");
         while (iter.hasNext()) {
             StringBuilder information = new StringBuilder();

             Entry<?, ?> entry = iter.next();
             thread = (Thread) entry.getKey();
             stackElements = (StackTraceElement[]) entry.getValue();

             // The header for each thread gives its name, id and priority, with the begin marker
             // on the next line.
             information.append("Thread name:").append(thread.getName()).append(" id:").append(thread.getId())
                     .append(" thread:").append(thread.getPriority()).append("\n ");
         information.append("begin ===============================================================");
         Log.e(TAG, information.toString());

         StringBuilder elementStr;
         for (int i = 0; i < stackElements.length; i++) {

             elementStr = new StringBuilder();
             // Each frame entry holds a hand-built class.method(file:line) line, followed by the
             // frame's own toString after a '--' separator.
             elementStr.append("    ").append(stackElements[i].getClassName()).append(".").append(stackElements[i].getMethodName()).append("(")
                     .append(stackElements[i].getFileName()).append(":").append(stackElements[i].getLineNumber()).append(")")
                     .append("\n -- ")
                     .append(stackElements[i].toString());

             stackInfo = elementStr.toString();
             Log.e(TAG, stackInfo);


         }
         // The footer repeats the header so that each block's end can be matched to its begin when
         // log output interleaves.
         information = new StringBuilder();
         information.append("Thread name:").append(thread.getName()).append(" id:").append(thread.getId())
                 .append(" thread:").append(thread.getPriority()).append("\n ");
         information.append("end ================================================================");

         Log.e(TAG, information.toString());
     }

     Log.e(TAG, "[All_Thread_Stack]====================================================");
     Log.e(TAG, "[All_Thread_Stack]================================================ end");
     Log.e(TAG, "[All_Thread_Stack]====================================================");

     }

    public static void logCurrentThreadStack() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // The VM may return an empty array when it omits frames, and then nothing is logged.
        if (elements == null || elements.length == 0) {
            return;
        }

        for (int i = 0, depth = elements.length; i < depth; i++) {
            Log.e(TAG, "[ThreadStack] " + elements[i].toString());
        }
    }


    public static void dumpStackTrace() {
        Thread.dumpStack();
    }

    public static void logCallerStack() {
        // The Throwable is created only to capture the stack at this call site;
        // getStackTraceString formats it, and nothing is thrown.
        Log.e(TAG, Log.getStackTraceString(new Throwable()));
    }

    public static void dumpAllThreads() {
        logAllThreadStacks();
    }
}
