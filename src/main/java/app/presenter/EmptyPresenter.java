/*
 * Presenter with no requests of its own: it only hands its callback to BasePresenter.
 */
package app.presenter;

import com.tortevio.base.BasePresenter;

public class EmptyPresenter extends BasePresenter {

    public String tag = EmptyPresenter.class.getSimpleName();


    public EmptyPresenter(PresenterCallback target) {
        super(target);
    }

}
