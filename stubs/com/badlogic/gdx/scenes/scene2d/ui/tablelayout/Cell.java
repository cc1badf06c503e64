// Stand-in for the table layout's Cell of libGDX 0.9: the settings of one cell of a Table. Every setter
// returns the cell so that the calls chain.
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {
	public static final int CENTER = 1, TOP = 2, BOTTOM = 4, LEFT = 8, RIGHT = 16;

	Actor actor;
	int column, row, colspan = 1;
	float minWidth = -1, minHeight = -1, maxHeight = -1, width = -1, height = -1;
	float padTop, padBottom, padLeft, padRight, spaceLeft, spaceRight;
	boolean fillX, fillY, expandX, expandY;
	int align = CENTER;

	Cell copy(Cell cell) {
		colspan = cell.colspan;
		minWidth = cell.minWidth;
		minHeight = cell.minHeight;
		maxHeight = cell.maxHeight;
		width = cell.width;
		height = cell.height;
		padTop = cell.padTop;
		padBottom = cell.padBottom;
		padLeft = cell.padLeft;
		padRight = cell.padRight;
		spaceLeft = cell.spaceLeft;
		spaceRight = cell.spaceRight;
		fillX = cell.fillX;
		fillY = cell.fillY;
		expandX = cell.expandX;
		expandY = cell.expandY;
		align = cell.align;
		return this;
	}

	public Cell minWidth(float minWidth) {
		this.minWidth = minWidth;
		return this;
	}

	public Cell minHeight(float minHeight) {
		this.minHeight = minHeight;
		return this;
	}

	public Cell maxHeight(float maxHeight) {
		this.maxHeight = maxHeight;
		return this;
	}

	public Cell size(float width, float height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public Cell pad(float pad) {
		padTop = padBottom = padLeft = padRight = pad;
		return this;
	}

	public Cell padTop(float padTop) {
		this.padTop = padTop;
		return this;
	}

	public Cell padBottom(float padBottom) {
		this.padBottom = padBottom;
		return this;
	}

	public Cell padLeft(float padLeft) {
		this.padLeft = padLeft;
		return this;
	}

	public Cell padRight(float padRight) {
		this.padRight = padRight;
		return this;
	}

	public Cell spaceLeft(float spaceLeft) {
		this.spaceLeft = spaceLeft;
		return this;
	}

	public Cell spaceRight(float spaceRight) {
		this.spaceRight = spaceRight;
		return this;
	}

	public Cell colspan(int colspan) {
		this.colspan = colspan;
		return this;
	}

	public Cell fill() {
		fillX = fillY = true;
		return this;
	}

	public Cell fill(float x, float y) {
		// Any value above zero fills fully here, whereas libGDX's Cell keeps the fraction, so
		// fill(0.5f, 0) fills half the width there.
		fillX = x > 0;
		fillY = y > 0;
		return this;
	}

	public Cell fillX() {
		fillX = true;
		return this;
	}

	public Cell fillY() {
		fillY = true;
		return this;
	}

	public Cell expandX() {
		expandX = true;
		return this;
	}

	public Cell expandY() {
		expandY = true;
		return this;
	}

	public Cell align(int align) {
		this.align = align;
		return this;
	}

	public Cell center() {
		align = CENTER;
		return this;
	}

	public Cell top() {
		align = (align & ~(BOTTOM | CENTER)) | TOP;
		return this;
	}

	public Cell bottom() {
		align = (align & ~(TOP | CENTER)) | BOTTOM;
		return this;
	}

	public Cell left() {
		align = (align & ~(RIGHT | CENTER)) | LEFT;
		return this;
	}

	public Cell right() {
		align = (align & ~(LEFT | CENTER)) | RIGHT;
		return this;
	}

	public Actor getActor() {
		return actor;
	}
}
