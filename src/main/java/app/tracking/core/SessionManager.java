/*
 * Built from settings, the install tracker, the loader and the dispatcher; the constructor keeps
 * none of them, and the class has no other members.
 */
package app.tracking.core;

public class SessionManager {
    public SessionManager(Settings settings, InstallTracker installTracker, SettingsLoader settingsLoader, EventDispatcher dispatcher) {
    }
}
