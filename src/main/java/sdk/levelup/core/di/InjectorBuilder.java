package sdk.levelup.core.di;

import java.util.LinkedHashMap;
import java.util.Map;

import app.main.core.di.ModuleList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Collects the app's replacements for the SDK's module lists: the key is the SDK module list
 * class that screens name, the value creates the list that is loaded in its place.
 */
public final class InjectorBuilder {
    public final Map<KClass<?>, Function0<? extends ModuleList>> modules = new LinkedHashMap<>();
}
