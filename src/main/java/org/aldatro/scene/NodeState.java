/*
 * A geometry snapshot that a Node fills before drawing: position, size, anchor-adjusted top-left
 * and screen position. update derives a child's state from its parent's, placing the child
 * relative to the parent's drawn top-left. Node reads drawX/drawY for its background and clip.
 */
package org.aldatro.scene;

import android.graphics.Paint;

/**
 * 节点的状态
 */
public final class NodeState {
	final Node owner;
	// 自身属性
	public float x;
	public float y;

	public float width;
	public float height;

	public float anchorX;
	public float anchorY;

	public float screenX;
	public float screenY;

	public float drawX;
	public float drawY;

	public Paint paint;

	NodeState(Node owner) {
		this.owner = owner;
	}

	void update(NodeState parentState) {
		this.x = owner.x;
		this.y = owner.y;

		this.anchorY = owner.getAnchorOffsetY();
		this.anchorX = owner.getAnchorOffsetX();

		// Without a parent state, the screen position is just the node's own x and y.
		this.screenX = (parentState == null) ? this.x
				: (parentState.drawX + owner.x);
		this.screenY = (parentState == null) ? this.y
				: (parentState.drawY + owner.y);

		this.drawX = screenX + (anchorX - x);
		this.drawY = screenY + (anchorY - y);

		this.width=owner.getWidth2();
		this.height=owner.getHeight2();
	}

}
