/*
 * View interface adding no members beyond those of PresenterCallback.
 */
package app.presenter;

public interface IView extends PresenterCallback {
}
