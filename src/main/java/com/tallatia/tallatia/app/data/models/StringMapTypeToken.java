/*
 * Gson type token that ReactionSummary uses to read its reactor map as HashMap<String, String>.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapTypeToken extends TypeToken<HashMap<String, String>>{}
