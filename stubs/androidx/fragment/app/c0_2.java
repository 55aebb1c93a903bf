// Stand-in for the shrunk androidx.fragment.app.c0, AndroidX Fragment's FragmentPagerAdapter.
package androidx.fragment.app;

public class c0_2 {

    public final FragmentManager a;

    public c0_2(FragmentManager fragmentManager) {
        this.a = fragmentManager;
    }
}
