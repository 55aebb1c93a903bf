// Stand-in for IronSource test suite's shrunk e.b.
package com.ironsource.mediationsdk.testSuite.e;

public class b_2 {
    public String instanceId;

    public static void d(b_2 target, String instanceId) {
        target.instanceId = instanceId;
    }
}
