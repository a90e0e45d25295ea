/*
 * Delivers loaded SwitchBean entries with flags for database origin and API success, plus HTTP
 * code.
 */
package app.core.callback.AdLoadHelper.callback;

import com.calsalix.lib_trackz.bean.SwitchBean;

import java.util.List;

public interface SwitchListCallback {
    void onSwitchesLoaded(List<SwitchBean> switches, boolean fromDb, boolean apiSuccess, int httpCode);
}
