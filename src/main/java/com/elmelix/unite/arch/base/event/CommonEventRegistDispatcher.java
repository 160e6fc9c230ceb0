/*
 * Connects a view model's CommonEventLiveData channels to the Activity or Fragment that owns it.
 * registerCommonEvent picks which channels to observe from a CommonEventEnum, and each register
 * method subscribes with the owner as LifecycleOwner, so delivery follows the owner's lifecycle.
 * When an event fires, the observer checks whether the owner is a BaseActivity or a BaseFragment
 * and runs the navigation, back press or Bundle hand-off on it; a fragment uses its host activity
 * for back and finish.
 */
package com.elmelix.unite.arch.base.event;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;

import java.util.Map;

public class CommonEventRegistDispatcher {

    /**
     * Owners that are not a LifecycleOwner are skipped because every register method casts obj to
     * LifecycleOwner; viewModel must be non-null, since each register method calls getCommonEvent
     * on it.
     */
    public static void registerCommonEvent(@NonNull Object obj, BaseViewModel viewModel, CommonEventEnum commonEvent) {
        if (!(obj instanceof LifecycleOwner)) {
            return;
        }
        // all subscribes all six channels, each other named value subscribes only its own channel,
        // and any remaining value registers nothing.
        switch (commonEvent) {
            case all://注册全部事件
                registerStartActivityEvent(viewModel, obj);
                registerStartActivityByIntent(viewModel, obj);
                registerStartActivityEventWithFinish(viewModel, obj);
                registerStartActivityByIntentWithFinish(viewModel, obj);
                registerBackPressedEvent(viewModel, obj);
                registerTranformEvent(viewModel, obj);
                break;
            case startActivity://注册startActivity事件
                registerStartActivityEvent(viewModel, obj);
                break;
            case startActivityByIntent://注册startActivityByIntent事件
                registerStartActivityByIntent(viewModel, obj);
                break;
            case backPressed://注册backPressed事件
                registerBackPressedEvent(viewModel, obj);
                break;
            case tranform://注册tranform事件
                registerTranformEvent(viewModel, obj);
                break;
            case startActivityWithFinish:
                registerStartActivityEventWithFinish(viewModel, obj);
                break;
            case startActivityByIntentWithFinish:
                registerStartActivityByIntentWithFinish(viewModel, obj);
                break;
            default:
                break;
        }
    }

    /**
     * Expects the posted map to be non-null and to hold a Class under ParameterField.CLASS and a
     * Bundle under ParameterField.BUNDLE; both are passed to the owner's startActivity(Class,
     * Bundle).
     */
    private static void registerStartActivityEvent(BaseViewModel viewModel, @NonNull Object obj) {
        viewModel.getCommonEvent().getStartActivityEvent().observe((LifecycleOwner) obj, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                Log.v("AndroidTest", "getStartActivityEvent");
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                // BaseActivity is checked first; an owner that is neither type does nothing with
                // the event.
                if (obj instanceof BaseActivity) {
                    ((BaseActivity) obj).startActivity(clz, bundle);
                } else if (obj instanceof BaseFragment) {
                    ((BaseFragment) obj).startActivity(clz, bundle);
                }
            }
        });
    }

    private static void registerBackPressedEvent(BaseViewModel viewModel, @NonNull Object obj) {
        viewModel.getCommonEvent().getOnBackPressedEvent().observe((LifecycleOwner) obj, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                Log.v("AndroidTest", "getOnBackPressedEvent");
                // A fragment owner triggers its host activity's onBackPressed, which relies on the
                // fragment being attached, since getActivity returns null otherwise.
                if (obj instanceof BaseActivity) {
                    ((BaseActivity) obj).onBackPressed();
                } else if (obj instanceof BaseFragment) {
                    ((BaseFragment) obj).getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Forwards the posted Bundle unchanged to the owner's eventOccur, letting a view model pass
     * arbitrary data back to its screen.
     */
    private static void registerTranformEvent(BaseViewModel viewModel, @NonNull Object obj) {
        viewModel.getCommonEvent().getTranformEvent().observe((LifecycleOwner) obj, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Log.v("AndroidTest", "getTranformEvent");
                if (obj instanceof BaseActivity) {
                    ((BaseActivity) obj).eventOccur(bundle);
                } else if (obj instanceof BaseFragment) {
                    ((BaseFragment) obj).eventOccur(bundle);
                }
            }
        });
    }

    private static void registerStartActivityByIntent(BaseViewModel viewModel, @NonNull Object obj) {
        // The observer is raw, so the payload arrives as Object and is cast to Intent only when
        // used; a value of another type posted on this channel fails that cast.
        viewModel.getCommonEvent().getStartActivityEventByIntent().observe((LifecycleOwner) obj, new Observer() {
            @Override
            public void onChanged(Object o) {
                Log.v("AndroidTest", "getStartActivityEventByIntent");
                if (obj instanceof BaseActivity) {
                    ((BaseActivity) obj).startActivity((Intent) o);
                } else if (obj instanceof BaseFragment) {
                    ((BaseFragment) obj).startActivity((Intent) o);
                }
            }
        });
    }

    /**
     * Same map payload rules as registerStartActivityEvent, but the current screen is finished
     * after the new activity is started.
     */
    private static void registerStartActivityEventWithFinish(BaseViewModel viewModel, @NonNull Object obj) {
        viewModel.getCommonEvent().getStartActivityEventWithFinish().observe((LifecycleOwner) obj, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                Log.v("AndroidTest", "registerStartActivityEventWithFinish");
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                // The launch is issued before finish; for a fragment it is the host activity that
                // finishes, which closes the fragment along with it.
                if (obj instanceof BaseActivity) {
                    ((BaseActivity) obj).startActivity(clz, bundle);
                    ((BaseActivity) obj).finish();
                } else if (obj instanceof BaseFragment) {
                    ((BaseFragment) obj).startActivity(clz, bundle);
                    ((BaseFragment) obj).getActivity().finish();
                }
            }
        });
    }

    /**
     * Intent form of the finishing variant: the raw payload is cast to Intent and started, then
     * the activity, or the fragment's host activity, is finished.
     */
    private static void registerStartActivityByIntentWithFinish(BaseViewModel viewModel, @NonNull Object obj) {
        viewModel.getCommonEvent().getStartActivityEventByIntentWithFinish().observe((LifecycleOwner) obj, new Observer() {
            @Override
            public void onChanged(Object o) {
                Log.v("AndroidTest", "registerStartActivityByIntentWithFinish");
                if (obj instanceof BaseActivity) {
                    ((BaseActivity) obj).startActivity((Intent) o);
                    ((BaseActivity) obj).finish();
                } else if (obj instanceof BaseFragment) {
                    ((BaseFragment) obj).startActivity((Intent) o);
                    ((BaseFragment) obj).getActivity().finish();
                }
            }
        });
    }
}
