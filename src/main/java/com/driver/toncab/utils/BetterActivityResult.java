/*
 * Wraps an ActivityResultLauncher so that each launch can pass its own result callback. The
 * constructor registers the launcher with a forwarding lambda, which calls whatever callback is
 * stored when the result arrives. launch stores the callback first, then starts. The static
 * factories must run before the owner starts, as registerForActivityResult requires.
 */
package com.driver.toncab.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * An activity-result launcher registered once, at construction of its owner, that takes its
 * callback with each launch; the result goes to the callback of the latest launch.
 */
public class BetterActivityResult<Input, Result> {

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }

    private final ActivityResultLauncher<Input> launcher;
    /**
     * Replaced on every launch and never cleared after a result. A result that arrives while it is
     * null is dropped.
     */
    private OnActivityResult<Result> onActivityResult;

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        launcher = caller.registerForActivityResult(contract, result -> {
            if (onActivityResult != null) onActivityResult.onActivityResult(result);
        });
    }

    public static <Input, Result> BetterActivityResult<Input, Result> registerForActivityResult(
            ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        return new BetterActivityResult<>(caller, contract);
    }

    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        // StartActivityForResult takes an Intent and yields an ActivityResult holding the result
        // code and data.
        return registerForActivityResult(caller, new ActivityResultContracts.StartActivityForResult());
    }

    public void launch(Input input, OnActivityResult<Result> onActivityResult) {
        // Set before launching so that the result, which arrives later, finds it.
        this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }
}
