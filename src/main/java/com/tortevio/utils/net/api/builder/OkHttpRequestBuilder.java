/*
 * An abstract class with no members; it declares nothing to build requests with.
 */
package com.tortevio.utils.net.api.builder;

public abstract class OkHttpRequestBuilder {
}
