/*
 * View interface adding no members beyond those of PresenterCallback.
 */
package app.core.presenter;

import app.presenter.PresenterCallback;

public interface IView extends PresenterCallback {
}
