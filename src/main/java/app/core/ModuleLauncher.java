/*
 * Keeps the Context passed to init for static lookup elsewhere, sets up the shared OkHttp client
 * with a header interceptor, and opens a module by starting ModuleTransActivity with the module
 * name as an extra.
 */
package app.core;

import com.calsalix.lib_common.interceptor.HeaderIntercept;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.midezo.face.common.base.ModuleTransActivity;

import svkj.lib.net.HttpApiManager;

public class ModuleLauncher {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Any exception from building or starting the Intent is printed and swallowed, so callers get
     * no failure signal.
     */
    public static void startModule(Context context, String moduleName) {
        try {
            Intent intent = new Intent(context, ModuleTransActivity.class);
            intent.putExtra(ModuleTransActivity.EXTRA_MODULE_NAME, moduleName); // 传递参数
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        ModuleLauncher.context = context;

        // 初始化 OkHttp 网络管理
        HttpApiManager.companion.getSharedInstance().initOkHttpClient(builder -> {
            builder.addInterceptor(new HeaderIntercept()); // 请求头部拦截器
            return null;
        });
    }

}
