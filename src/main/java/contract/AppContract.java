package contract;

import com.common.base.view.base.BaseView;

/**
 * The app shell's view and presenter types (ShanzhiPresenter).
 */
public interface AppContract {

    interface View extends BaseView {
    }

    interface Presenter extends com.common.base.view.base.Presenter<View> {
    }
}
