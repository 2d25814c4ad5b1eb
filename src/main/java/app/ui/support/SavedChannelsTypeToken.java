/*
 * Captures the generic type HashMap of String to HashMap of String to JsonElement in a TypeToken
 * subclass, so the full parameterised type survives erasure.
 */
package app.ui.support;

import java.util.HashMap;

import app.reflect2.TypeToken;
import com.google.gson.JsonElement;

public final class SavedChannelsTypeToken extends TypeToken<HashMap<String, HashMap<String, JsonElement>>> {
}
