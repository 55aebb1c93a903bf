// Stand-in for Google datatransport's shrunk TransportContext.
package h3;

import e3.d_2;

public class q_2 {
    public d_2 priority;

    /**
     * Keeps only the priority in the new context, whereas datatransport's withPriority also copies
     * the backend name and extras.
     */
    public q_2 e(d_2 priority) {
        q_2 context = new q_2();
        context.priority = priority;
        return context;
    }
}
