// Stands in for ldoublem RingProgress's Ring (com.ldoublem.ringPregressLibrary).
package com.ldoublem.ringPregressLibrary;

import android.graphics.Color;

/**
 * One ring of a RingProgress: its progress in percent (negative runs anticlockwise), its colours
 * from start to end of the arc, and a name and value shown at its start.
 */
public class Ring {

    int progress;
    String value = "";
    String name = "";
    int startColor = Color.WHITE;
    int endColor = Color.WHITE;

    public Ring() {
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }
}
