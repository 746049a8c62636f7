/*
 * Interface through which crash code gets the app version, process name, session id, data maps and
 * log files.
 */
package app.crash;

import java.util.List;
import java.util.Map;

public interface CrashDataSource {
    Map getCustomParams();

    String getAppVersion();

    Map getExtraData();

    Map getAllData();

    String getProcessName();

    String getSessionId();

    List getLogFiles();
}
