/*
 * Receives presenter results by int code and errors by request name.
 */
package app.presenter;

public interface PresenterCallback {

    void onSuccess(int ret, Object result);

    void onError2(String ret, Throwable throwable);

}
