package com.rd.draw.data;

/** Whether the indicator lays out right to left: On, Off, or Auto (from the layout direction). */
public enum InteractiveMode {On, Off, Auto}
