// Stand-in for AndroidX Fragment's FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
}
