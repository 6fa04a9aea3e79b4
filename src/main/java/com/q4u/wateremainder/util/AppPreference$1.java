package com.q4u.wateremainder.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * Gives Gson the full generic type HashMap<String, List<String>> at runtime.
 */
public class AppPreference$1 extends TypeToken<HashMap<String,List<String>>> {}
