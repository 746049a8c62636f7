// Stand-in for the crash SDK's config loader: there is no remote crash config here, so a refresh
// has nothing to load.
package config;

public class ConfigLoader {

    public void refresh() {
    }
}
