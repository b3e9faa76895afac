/*
 * Lazily creates one fragment per tab index and caches it in a static map, so later calls with the
 * same index return the same instance: 0 gives home, 1 prescription and 2 me.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ControllerFactory {
    private static Map<Integer,BaseFragment> controllers = new HashMap<>();
    public static BaseFragment getController(int index){
        BaseFragment controller = controllers.get(index);
        if(controller ==null){
            switch (index){
                case 0:
                    controller = new HomeFragment();
                    break;
                case 1:
                    controller = new PrescriptionFragment();
                    break;
                case 2:
                    controller = new MeFragment();
            }
            // Any index other than 0 to 2 leaves controller null, and that null is stored and
            // returned.
            controllers.put(index, controller);
        }
        return controller;
    }
    /**
     * Fixed at 3, matching the three switch cases above.
     */
    public static int getControllerCount(){return 3;}
}
