/*
 * Abstract base for handlers acting on a non-null ActionTarget, carrying kind and level values
 * fixed at construction.
 */
package handler;

import androidx.annotation.NonNull;

import target.ActionTarget;

public abstract class ActionHandler {
    public final int kind;
    public final int level;

    public ActionHandler(int kind, int level) {
        this.kind = kind;
        this.level = level;
    }

    public abstract void handle(@NonNull ActionTarget target);
}
