// Stand-in for libGDX 0.9's Table: lays its cells out in a plain grid, rows from the top, the grid centred
// in the table, so that every actor in it gets a position and a size. Drawing only draws the children.
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Layout;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Table extends Group implements Layout {
	private final ArrayList<Cell> cells = new ArrayList<Cell>();
	private Cell defaults = new Cell();
	private Cell rowDefaults = new Cell();
	private int row, column;
	private NinePatch background;

	public Table() {
	}

	public Table(String name) {
		super(name);
	}

	public Cell add(Actor actor) {
		Cell cell = new Cell().copy(rowDefaults);
		cell.actor = actor;
		cell.row = row;
		cell.column = column;
		column += cell.colspan;
		cells.add(cell);
		addActor(actor);
		return cell;
	}

	/** Starts a new row; its settings apply to every cell of the row. */
	public Cell row() {
		if (!cells.isEmpty() && column > 0) {
			row++;
			column = 0;
		}
		rowDefaults = new Cell().copy(defaults);
		return rowDefaults;
	}

	public Cell defaults() {
		return defaults;
	}

	@Override
	public void clear() {
		super.clear();
		cells.clear();
		defaults = new Cell();
		rowDefaults = new Cell();
		row = column = 0;
	}

	public void setBackground(NinePatch background) {
		this.background = background;
	}

	public NinePatch getBackground() {
		return background;
	}

	/**
	 * The body is empty here, so no clipping is ever set up and children are drawn past the
	 * table's edges, unlike libGDX, whose table uses this call to clip its drawing to its bounds.
	 */
	public void enableClipping(Stage stage) {
	}

	private static float prefWidth(Actor actor) {
		return actor instanceof Layout ? ((Layout)actor).getPrefWidth() : actor.width;
	}

	private static float prefHeight(Actor actor) {
		return actor instanceof Layout ? ((Layout)actor).getPrefHeight() : actor.height;
	}

	private float cellWidth(Cell c) {
		if (c.width >= 0)
			return c.width;
		return Math.max(c.minWidth, prefWidth(c.actor));
	}

	private float cellHeight(Cell c) {
		float h = c.height >= 0 ? c.height : Math.max(c.minHeight, prefHeight(c.actor));
		return c.maxHeight >= 0 ? Math.min(h, c.maxHeight) : h;
	}

	private int columns() {
		int n = 0;
		for (Cell c : cells)
			n = Math.max(n, c.column + c.colspan);
		return n;
	}

	private float[] columnWidths() {
		float[] widths = new float[columns()];
		for (Cell c : cells)
			if (c.colspan == 1)
				widths[c.column] = Math.max(widths[c.column], cellWidth(c) + c.padLeft + c.padRight + c.spaceLeft + c.spaceRight);
		// Une cellule sur plusieurs colonnes elargit ses colonnes au besoin.
		for (Cell c : cells)
			if (c.colspan > 1) {
				float span = 0;
				for (int i = c.column; i < c.column + c.colspan; i++)
					span += widths[i];
				float need = cellWidth(c) + c.padLeft + c.padRight + c.spaceLeft + c.spaceRight - span;
				if (need > 0)
					for (int i = c.column; i < c.column + c.colspan; i++)
						widths[i] += need / c.colspan;
			}
		return widths;
	}

	private float[] rowHeights() {
		float[] heights = new float[cells.isEmpty() ? 0 : cells.get(cells.size() - 1).row + 1];
		for (Cell c : cells)
			heights[c.row] = Math.max(heights[c.row], cellHeight(c) + c.padTop + c.padBottom);
		return heights;
	}

	private static float sum(float[] values) {
		float total = 0;
		for (float v : values)
			total += v;
		return total;
	}

	public float getPrefWidth() {
		return sum(columnWidths());
	}

	public float getPrefHeight() {
		return sum(rowHeights());
	}

	public float getMinWidth() {
		return getPrefWidth();
	}

	public float getMinHeight() {
		return getPrefHeight();
	}

	public float getMaxWidth() {
		return 0;
	}

	public float getMaxHeight() {
		return 0;
	}

	/**
	 * Nothing is marked here; act and draw call layout on every frame instead, whereas libGDX's
	 * table uses this call to mark its layout for recomputing on the next pass.
	 */
	public void invalidate() {
	}

	public void layout() {
		if (cells.isEmpty())
			return;
		float[] widths = columnWidths();
		float[] heights = rowHeights();
		// L'espace en trop va aux colonnes et rangees qui s'etendent, sinon la grille est centree.
		boolean[] expandColumn = new boolean[widths.length];
		boolean[] expandRow = new boolean[heights.length];
		for (Cell c : cells) {
			expandColumn[c.column] |= c.expandX;
			expandRow[c.row] |= c.expandY;
		}
		float startX = share(widths, expandColumn, width - sum(widths));
		float startY = share(heights, expandRow, height - sum(heights));
		for (Cell c : cells) {
			float cellX = startX, cellY = height - startY;
			for (int i = 0; i < c.column; i++)
				cellX += widths[i];
			for (int i = 0; i <= c.row; i++)
				cellY -= heights[i];
			float spanWidth = 0;
			for (int i = c.column; i < c.column + c.colspan; i++)
				spanWidth += widths[i];
			float areaX = cellX + c.padLeft + c.spaceLeft;
			float areaY = cellY + c.padBottom;
			float areaWidth = spanWidth - c.padLeft - c.padRight - c.spaceLeft - c.spaceRight;
			float areaHeight = heights[c.row] - c.padTop - c.padBottom;
			Actor a = c.actor;
			a.width = c.fillX ? areaWidth : Math.min(cellWidth(c), areaWidth);
			a.height = c.fillY ? areaHeight : Math.min(cellHeight(c), areaHeight);
			if ((c.align & Cell.LEFT) != 0)
				a.x = areaX;
			else if ((c.align & Cell.RIGHT) != 0)
				a.x = areaX + areaWidth - a.width;
			else
				a.x = areaX + (areaWidth - a.width) / 2;
			if ((c.align & Cell.BOTTOM) != 0)
				a.y = areaY;
			else if ((c.align & Cell.TOP) != 0)
				a.y = areaY + areaHeight - a.height;
			else
				a.y = areaY + (areaHeight - a.height) / 2;
			if (a instanceof Layout)
				((Layout)a).layout();
		}
	}

	private static float share(float[] sizes, boolean[] expand, float extra) {
		if (extra <= 0)
			return 0;
		int n = 0;
		for (boolean e : expand)
			if (e)
				n++;
		if (n == 0)
			return extra / 2;
		for (int i = 0; i < sizes.length; i++)
			if (expand[i])
				sizes[i] += extra / n;
		return 0;
	}

	@Override
	public void act(float delta) {
		layout();
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		layout();
		super.draw(batch, parentAlpha);
	}
}
