// Stand-in for libGDX 0.9's Skin: reads the skin's JSON file (resources by class, then styles by class),
// parsed with Gson; regions are cut from the skin's image; a style's fields are set by name, a field of a
// resource type naming a resource of that type.
package com.badlogic.gdx.scenes.scene2d.ui;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Skin {
	private final HashMap<Class<?>, HashMap<String, Object>> resources = new HashMap<Class<?>, HashMap<String, Object>>();
	private final HashMap<Class<?>, HashMap<String, Object>> styles = new HashMap<Class<?>, HashMap<String, Object>>();
	private final Texture texture;

	public Skin(FileHandle skinFile, FileHandle textureFile) {
		texture = new Texture(textureFile);
		JsonObject root = JsonParser.parseString(skinFile.readString()).getAsJsonObject();
		try {
			for (Map.Entry<String, JsonElement> type : root.getAsJsonObject("resources").entrySet()) {
				Class<?> resourceClass = Class.forName(type.getKey());
				HashMap<String, Object> named = new HashMap<String, Object>();
				resources.put(resourceClass, named);
				for (Map.Entry<String, JsonElement> entry : type.getValue().getAsJsonObject().entrySet())
					named.put(entry.getKey(), readResource(resourceClass, entry.getValue(), skinFile));
			}
			for (Map.Entry<String, JsonElement> type : root.getAsJsonObject("styles").entrySet()) {
				Class<?> styleClass = Class.forName(type.getKey());
				HashMap<String, Object> named = new HashMap<String, Object>();
				styles.put(styleClass, named);
				for (Map.Entry<String, JsonElement> entry : type.getValue().getAsJsonObject().entrySet())
					named.put(entry.getKey(), readStyle(styleClass, entry.getValue().getAsJsonObject()));
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Error reading skin file: " + skinFile, e);
		}
	}

	private TextureRegion readRegion(JsonObject json) {
		return new TextureRegion(texture, json.get("x").getAsInt(), json.get("y").getAsInt(), json.get("width").getAsInt(),
				json.get("height").getAsInt());
	}

	private Object readResource(Class<?> type, JsonElement json, FileHandle skinFile) {
		if (type == TextureRegion.class)
			return readRegion(json.getAsJsonObject());
		if (type == NinePatch.class) {
			JsonArray array = json.getAsJsonArray();
			TextureRegion[] patches = new TextureRegion[array.size()];
			for (int i = 0; i < patches.length; i++)
				patches[i] = readRegion(array.get(i).getAsJsonObject());
			return new NinePatch(patches);
		}
		if (type == BitmapFont.class)
			return new BitmapFont(skinFile.parent().child(json.getAsJsonObject().get("file").getAsString()));
		if (type == Color.class) {
			JsonObject c = json.getAsJsonObject();
			return new Color(c.get("r").getAsFloat(), c.get("g").getAsFloat(), c.get("b").getAsFloat(), c.get("a").getAsFloat());
		}
		throw new RuntimeException("Unknown resource type: " + type.getName());
	}

	private Object readStyle(Class<?> type, JsonObject json) throws ReflectiveOperationException {
		Object style = type.getConstructor().newInstance();
		for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
			Field field = type.getField(entry.getKey());
			if (field.getType() == float.class)
				field.setFloat(style, entry.getValue().getAsFloat());
			else
				field.set(style, getResource(entry.getValue().getAsString(), field.getType()));
		}
		return style;
	}

	public <T> T getResource(String name, Class<T> type) {
		HashMap<String, Object> named = resources.get(type);
		if (named == null || !named.containsKey(name))
			throw new IllegalArgumentException("No " + type.getName() + " resource registered with name: " + name);
		return type.cast(named.get(name));
	}

	public <T> T getStyle(String name, Class<T> type) {
		HashMap<String, Object> named = styles.get(type);
		if (named == null || !named.containsKey(name))
			throw new IllegalArgumentException("No " + type.getName() + " style registered with name: " + name);
		return type.cast(named.get(name));
	}

	public Texture getTexture() {
		return texture;
	}
}
