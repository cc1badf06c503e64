/*
 * Holds one credits section: a heading expression and its list of names. generateStaffListWidth
 * must be called before getStaffListWidth, which returns null until then. x and y start at 0 and
 * are set by whoever places the section on screen.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ixrivo.gravityBoundsCore.Assets;
import com.ixrivo.gravityBoundsCore.Language;

public class Credit {
    private String expression;
    private String[] staffList;
    private int[] staffListWidth;
    private int x;
    private int y;

    public Credit(String pExpression, String[] pStaffList) {
        expression = pExpression;
        staffList = pStaffList;
        x = 0;
        y = 0;
    }

    public String getExpression() {
        return expression;
    }

    public String[] getStaffList() {
        return staffList;
    }

    public int[] getStaffListWidth() {
        return staffListWidth;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int pX) {
        x = pX;
    }

    public void setY(int pY) {
        y = pY;
    }

    public void generateStaffListWidth() {
        // Measures each entry's width with a Label in the skin's default style, in the same order
        // as staffList. The float width is cut to an int.
        staffListWidth = new int[staffList.length];
        for (int cptStaff = 0; cptStaff < staffList.length; cptStaff++) {
            String staffName = staffList[cptStaff];
            // An entry containing "::" is read as a language key: every "::" is removed and the
            // rest is translated before measuring.
            if (staffName.indexOf("::") >= 0) {
                staffName = Language.getExp(staffName.replace("::", ""));
            }

            Label staff = new Label(staffName, Assets.skin.getStyle("default", Label.LabelStyle.class));
            staffListWidth[cptStaff] = (int) staff.getPrefWidth();
        }
    }
}
