/*
 * Reads UTF-8 JSON from internal assets, and builds a greyscale SpriteBatch shader once, when the
 * class is initialised. The shader exists only if a GL context was present at that moment; class
 * initialisation does not run again, so a context created later gets no shader.
 */
package com.Velnenor.plugins.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.nio.charset.Charset;

/**
 * 资源工具：读取 json、灰度 shader
 */
public class UtilRes {
	/** Grey (luminance) shader for SpriteBatch; null when loaded without GL. */
	public static ShaderProgram shaderGray;

	static {
		if (Gdx.gl != null) {
			// Uses libGDX's standard attribute names so SpriteBatch can feed it. The alpha scale
			// matches the default SpriteBatch shader.
			String vert = "attribute vec4 " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
					+ "attribute vec4 " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
					+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
					+ "uniform mat4 u_projTrans;\n"
					+ "varying vec4 v_color;\n"
					+ "varying vec2 v_texCoords;\n"
					+ "void main() {\n"
					+ "	v_color = " + ShaderProgram.COLOR_ATTRIBUTE + ";\n"
					+ "	v_color.a = v_color.a * (255.0/254.0);\n"
					+ "	v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE + "0;\n"
					+ "	gl_Position = u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE + ";\n"
					+ "}\n";
			// Tints the texel by the vertex colour, then replaces RGB with weighted luminance and
			// keeps alpha. For example, pure red (1,0,0) becomes grey 0.299.
			String frag = "#ifdef GL_ES\n"
					+ "precision mediump float;\n"
					+ "#endif\n"
					+ "varying vec4 v_color;\n"
					+ "varying vec2 v_texCoords;\n"
					+ "uniform sampler2D u_texture;\n"
					+ "void main() {\n"
					+ "	vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
					+ "	float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
					+ "	gl_FragColor = vec4(g, g, g, c.a);\n"
					+ "}\n";
			shaderGray = new ShaderProgram(vert, frag);
			// A failed compile is only printed; shaderGray still holds the unusable program.
			if (!shaderGray.isCompiled())
				Fun.echoMsg("shaderGray: " + shaderGray.getLog());
		}
	}

	/**
	 * Reads an internal file as UTF-8 JSON.
	 */
	public static JsonValue loadJsonByteFile(String path) {
		byte[] bytes = Gdx.files.internal(path).readBytes();
		// Decodes explicitly as UTF-8 rather than the platform default charset.
		return parseJson(new String(bytes, Charset.forName("UTF-8")));
	}

	public static JsonValue parseJson(String json) {
		return new JsonReader().parse(json);
	}
}
