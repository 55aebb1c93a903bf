// Stand-in for Firebase components' shrunk lazy set holder.
package k5;

import java.util.HashSet;
import java.util.Set;

public class q_2 {
    public final Set<j6.b_2<?>> a = new HashSet<>();
    public Set<Object> b;
}
