/*
 * Fragment base that gives fragments a getSystemService lookup, which Fragment itself lacks. Names
 * registered with the ServiceProvider's manager win. Any other name, or a null manager, falls
 * through to the host activity's lookup. That fallback needs the fragment to be attached, because
 * getActivity() is null otherwise.
 */
package android.support.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.thethird.rentaller.framework.service.IServiceManager;
import com.thethird.rentaller.framework.service.ServiceProvider;

public class SupFragment extends Fragment {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkNetState();
    }

    private void checkNetState() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public Object getSystemService(String name) {
        IServiceManager serviceManager = ServiceProvider.getServiceProvider().getServiceManager();
        if (serviceManager != null) {
            Object object = serviceManager.getService(name);
            if (object != null) {
                return object;
            }
        }
        return getActivity().getSystemService(name);
    }
}
