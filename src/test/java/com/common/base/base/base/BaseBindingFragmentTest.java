/*
 * Tests BaseBindingFragment through a small hand-built binding, view model and fragment, hosted by
 * a WithFragmentBaseActivity subclass. setUp initialises MMKV, Utils and the session store before
 * it launches the host, and then takes the single fragment from the fragment manager. Each test
 * works on that page. The tests check that the binding is shown with its title and that the back
 * arrow finishes the host. They also check that a view-model request error becomes a toast, and
 * that after a detach and re-attach the same error still gives only one toast.
 */
package com.common.base.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.common.base.R;
import com.common.base.base.base.simple.WithFragmentBaseActivity;
import com.common.base.init.AppSessionStore;
import com.common.base.view.widget.XItemHeadLayout;
import com.galbetra.android.lib.util.Utils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A page on the binding base, hosted by the one-fragment activity. */
@RunWith(RobolectricTestRunner.class)
public class BaseBindingFragmentTest {

    /** A page binding as the generated ones are: a title bar over the content. */
    public static class PageBinding implements ViewBinding {
        final LinearLayout root;

        PageBinding(LinearLayout root) {
            this.root = root;
        }

        /**
         * Ignores parent and attach and builds the tree in code: a LinearLayout whose only child
         * is an XItemHeadLayout with the id xi_head. That header supplies the title and back views
         * that the test finds by id.
         */
        public static PageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            XItemHeadLayout head = new XItemHeadLayout(inflater.getContext());
            head.setId(R.id.xi_head);
            root.addView(head);
            return new PageBinding(root);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * createModel returns null, so this view model has no model behind it, and the tests only use
     * its error callback.
     */
    public static class PageViewModel extends BaseViewModelAbs<Object> {
        @Override
        protected Object createModel() {
            return null;
        }
    }

    public static class PageFragment extends BaseBindingFragment<PageBinding, PageViewModel> {
        @Override
        protected void initView() {
            // Runs when the base class builds the view, so the title is already set once setUp
            // returns.
            setTitle2("Help");
        }
    }

    public static class HostActivity extends WithFragmentBaseActivity<PageFragment> {
        @Override
        public BaseFragment createFragment() {
            return new PageFragment();
        }

        @Override
        protected String getFragmentTag() {
            // The host registers the fragment under this tag. setUp still fetches it by position,
            // because it is the only fragment.
            return "page";
        }
    }

    private HostActivity activity;
    private PageFragment page;

    @Before
    public void setUp() {
        // These three initialisations must come before the activity is launched, which is why they
        // sit above setupActivity.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        AppSessionStore.getInstance().init(RuntimeEnvironment.getApplication(), "test-app-key");
        activity = Robolectric.setupActivity(HostActivity.class);
        // Index 0 works because the host adds exactly one fragment.
        page = (PageFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void pageShowsItsTitleAndBackFinishesTheHost() {
        assertNotNull(page.viewModel);
        assertTrue(page.binding.getRoot().isShown());
        TextView title = activity.findViewById(R.id.item_head_tv_title);
        assertEquals("Help", title.getText().toString());

        activity.findViewById(R.id.item_head_img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewModelErrorReachesTheUser() {
        page.viewModel.onRequestError(500, "server busy");
        // The toast is posted to the main looper, so the looper has to run before the latest toast
        // can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("server busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedPageShowsAnErrorOnce() {
        // Detaching and then re-attaching destroys the fragment's view and builds a new one on the
        // same fragment and view model. A single error must still give exactly one toast, not one
        // per view the page has had.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        page.viewModel.onRequestError(500, "server busy");
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
