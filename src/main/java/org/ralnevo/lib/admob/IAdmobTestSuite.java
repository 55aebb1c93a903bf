/*
 * A single-method hook that opens the test suite for an app id.
 */
package org.ralnevo.lib.admob;

/**
 * The hook through which runTestSuite opens the mediation test suite for the app id.
 */
public interface IAdmobTestSuite {
    void launchTestSuite(String admobAppId);
}
