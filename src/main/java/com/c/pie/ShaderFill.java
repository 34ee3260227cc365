package com.c.pie;

import android.graphics.Shader;

/**
 * A segment filled with a shader, such as a bitmap shader.
 */
public class ShaderFill {

    public Shader shader;
}
