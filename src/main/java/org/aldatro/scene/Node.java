/*
 * A scene-graph node. Its children are kept sorted by zOrder, it places itself relative to its
 * parent through an anchor, and drawing, updating and input all run recursively through the tree.
 * drawTree paints the background, then children with negative zOrder, then its own content, then
 * the remaining children, then an overlay, optionally through an offscreen Effect and a
 * CameraMover scroll. Input reaches children from last to first before the node itself and stops
 * at the first handler that returns true. Destruction is deferred: scheduleDestroy queues a
 * subtree in a static list, and flushPending calls onFinish on each queued node.
 */
package org.aldatro.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Enumeration;
import java.util.Vector;

import org.aldatro.engine.Engine;
import org.aldatro.engine.effect.Effect;
import org.aldatro.engine.tween.AnimatedNode;
import org.aldatro.event.Dispatcher;
import org.aldatro.event.EventListener;

public class Node {
	// 等待销毁的节点池
	private static Vector pendingNodes = new Vector();

	/**
	 * Calls onFinish in queue order, which puts children before their parent because
	 * scheduleDestroy queues children first, then empties the queue. The list is static and shared
	 * by every node.
	 */
	public static void flushPending() {
		for (Enumeration e = pendingNodes.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();

			node.onFinish();
		}

		pendingNodes.removeAllElements();
	}

	// 输入事件
	public static final int KEY_DOWN_EVENT = Engine.stringHash("engine.node.keydown");
	public static final int KEY_UP_EVENT = Engine.stringHash("engine.node.keyup");
	public static final int TOUCH_ENTER_EVENT = Engine
			.stringHash("engine.node.touchenter");
	public static final int TOUCH_LEAVE_EVENT = Engine
			.stringHash("engine.node.touchleave");
	public static final int TOUCH_DOWN_EVENT = Engine
			.stringHash("engine.node.touchdown");
	public static final int TOUCH_MOVE_EVENT = Engine
			.stringHash("engine.node.touchmove");
	public static final int TOUCH_UP_EVENT = Engine.stringHash("engine.node.touchup");

	// 游戏特性事件
	public static final int MAIN_CITY_SELECTED_EVENT = Engine.stringHash("aldatro.maincity.slected");
	/**
	 * Set by attach. addChild attaches a new child when this node is already attached.
	 */
	private boolean attached;
	int tag;
	protected NodeState drawState;
	private boolean visible;//显示
	private boolean inputEnabled;//被输入?
	private int alpha;//透明度
	private int bgColor;
	protected Paint paint;
	/**
	 * Anchor code read by getAnchorOffsetX/Y. Horizontally, 20, 6 and 36 align left, 3, 17 and 33
	 * centre, and 10, 24 and 40 align right. Vertically, 3, 6 and 10 centre and 33, 36 and 40
	 * align to the bottom. 0 uses anchorOffsetX/Y, and any other value acts as top-left.
	 */
	int anchor;
	protected Vector children;
	/**
	 * 当前Node的在父Node中的相对X坐标
	 */
	float x;
	/**
	 * 当前Node的在父Node中的相对Y坐标
	 */
	float y;
	protected Rect bounds;
	float width;
	float height;
	int zOrder;
	boolean touchInside;
	float rotation;
	/**
	 * The touch handlers return this value. When it is true, a touch handled here goes no further,
	 * neither to lower siblings nor up to the parent.
	 */
	protected boolean consumeTouch; // 重要!
	boolean autoSize;
	private boolean destroyed;
	public boolean highlighted;

	public final Node getChild(final int index) {
		return (Node) children.elementAt(index);
	}

	// anchor为0时使用的自定义锚点偏移
	private float anchorOffsetX;
	private float anchorOffsetY;

	/**
	 * onStart is the last call in the constructor, so a subclass override runs before that
	 * subclass's field initializers.
	 */
	public Node() {
		this.tag = -1;// 不必须要一个tag,所以就设成负的了
		this.drawState = new NodeState(this);
		// 通用属性
		this.visible = true;
		this.inputEnabled = true;
		this.alpha = 0xff;// 255
		this.bgColor = 0xffffffff;// -1:不绘制背景色
		this.paint = new Paint();
		this.anchor = 20;// 左上角
		this.children = new Vector();
		this.bounds = new Rect();

		// 输入事件分发器
		this.keyDownDispatcher = new Dispatcher(KEY_DOWN_EVENT);
		this.keyUpDispatcher = new Dispatcher(KEY_UP_EVENT);
		this.touchEnterDispatcher = new Dispatcher(TOUCH_ENTER_EVENT);
		this.touchLeaveDispatcher = new Dispatcher(TOUCH_LEAVE_EVENT);
		this.touchDownDispatcher = new Dispatcher(TOUCH_DOWN_EVENT);
		this.touchMoveDispatcher = new Dispatcher(TOUCH_MOVE_EVENT);
		this.touchUpDispatcher = new Dispatcher(TOUCH_UP_EVENT);
		this.mainCitySelectedDispatcher =new Dispatcher(MAIN_CITY_SELECTED_EVENT);

		this.scaleX = 1.0f;
		this.zoom = 1.0f;
		this.scaleY = 1.0f;

		onStart();
	}

	/**
	 * When an AnimatedNode gets a parent, it is reset to fill that parent: position 0,0, the
	 * parent's current width and height, and anchor 20.
	 */
	private void setParent(Node parent) {
		this.parent = parent;

		if (this instanceof AnimatedNode && this.parent != null) {
			x = 0;
			y = 0;

			width = this.parent.width;
			height = this.parent.height;

			setAnchor(20);
		}
	}

	public final float getWidth2() {
		return width;
	}

	public final float getHeight2() {
		return height;
	}

	public final int getAlpha() {
		return alpha;
	}

	public final int getBgColor() {
		return bgColor;
	}

	/**
	 * 父类Node
	 */
	private Node parent;

	public final Node getParent() {
		return parent;
	}

	/**
	 * Adds the parent-relative x to the parent's left edge, which recurses up the tree. A root
	 * returns x itself.
	 */
	public final float getAbsX() {
		return parent != null ? parent.getLeft() + x : x;
	}

	public final float getAbsY() {
		return parent != null ? parent.getTop() + y : y;
	}

	/**
	 * The left edge is the absolute x shifted by the anchor. With x 100, width 40 and anchor 3,
	 * getAnchorOffsetX gives 80, so the left edge lies 20 units left of the anchor point.
	 */
	public final float getLeft() {
		return getAbsX() + (getAnchorOffsetX() - x);
	}

	/**
	 * Returns the node's left edge in parent coordinates, not just the shift.
	 */
	public final float getAnchorOffsetX() {
		switch (anchor) {
		case 6:
		case 20:
		case 36:// 左对齐
			return x;

		case 3:
		case 17:
		case 33:// 水平居中
			return x - (width / 2.0f);

		case 10:
		case 24:
		case 40:// 右对齐
			return x - width;

		case 0:// 自定义偏移
			return x - anchorOffsetX;
		}

		return x;
	}

	public final float getTop() {
		return getAbsY() + (getAnchorOffsetY() - y);
	}

	public final float getAnchorOffsetY() {
		switch (anchor) {
		case 3:
		case 6:
		case 10:// 垂直居中
			return y - (height / 2.0f);

		case 33:
		case 36:
		case 40:// 底部对齐
			return y - height;

		case 0:// 自定义偏移
			return y - anchorOffsetY;
		}

		return y;
	}

	public final int getChildCount() {
		return children.size();
	}

	public final void removeAllChildren() {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();
			node.setParent(null);
		}

		children.removeAllElements();

		if (autoSize)
			updateSize();
	}

	public final void enableAutoSize() {
		autoSize = true;

		if (autoSize)
			updateSize();
	}

	public final boolean isAutoSize() {
		return autoSize;
	}

	/**
	 * Resizes this node to its children's bounding box, then moves every child by the box's
	 * top-left so the box starts at 0,0. Children spanning -10..30 horizontally give a width of
	 * 40, and each child's x grows by 10.
	 */
	protected final void updateSize() {
		// 计算子Node的边界
		RectF childBounds = computeBounds(0, 0, 0, 0);

		// 更新自己
		width = childBounds.right - childBounds.left;
		height = childBounds.bottom - childBounds.top;

		// 调整子Node
		float left = childBounds.left;
		float top = childBounds.top;

		if (left != 0 || top != 0) {
			for (Enumeration e = children.elements(); e.hasMoreElements();) {
				Node node = (Node) e.nextElement();
				node.x -= left;
				node.y -= top;
			}
		}
	}

	/**
	 * An all-zero box means empty. The first child seeds the box and later children widen it, and
	 * with no children the result is 0,0,0,0. A box that is still all zero is replaced by the next
	 * child's box rather than widened.
	 */
	protected RectF computeBounds(float left, float top, float right,
			float bottom) {
		RectF result = new RectF();

		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();

			if (left == 0 && right == 0 && top == 0 && bottom == 0) {
				left = node.getAnchorOffsetX();
				top = node.getAnchorOffsetY();
				right = node.getAnchorOffsetX() + node.width;
				bottom = node.getAnchorOffsetY() + node.height;
			} else {
				if (node.getAnchorOffsetX() < left)
					left = node.getAnchorOffsetX();

				if (node.getAnchorOffsetX() + node.width > right)
					right = node.getAnchorOffsetX() + node.width;

				if (node.getAnchorOffsetY() < top)
					top = node.getAnchorOffsetY();

				if (node.getAnchorOffsetY() + node.height > bottom)
					bottom = node.getAnchorOffsetY() + node.height;
			}
		}

		result.left = left;
		result.top = top;
		result.right = right;
		result.bottom = bottom;

		return result;
	}

	protected void onStart() {
	}

	public final void setX(final float x) {
		this.x = x;
	}

	protected void drawContent(Canvas canvas) {
	}

	/**
	 * Throws IllegalArgumentException for a child that is null, already has a parent, is a
	 * MenuScene, or is already in the list.
	 */
	public final void addChild(final Node child) {
		if (child == null)
			throw new IllegalArgumentException("J2Node.addChild() - child is null!");

		if (child.parent != null)
			throw new IllegalArgumentException("J2Node.addChild() - child already have parent!");

		if (child instanceof MenuScene)
			throw new IllegalArgumentException("J2Node.addChild() - child is instance of J2NodeRoot!");

		if (children.contains(child))
			throw new IllegalArgumentException("J2Node.addChild() - child already exis!");
				
		// The child is attached before it is given its parent, so its onAttach runs while
		// getParent is still null.
		if (attached && !child.attached)
			child.attach();

		child.setParent(this);

		// 先判断是否需要插队
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();

			boolean inFront = child.zOrder < node.zOrder;

			// 如果他不是最小 那么就插前面去
			if (inFront) {
				children.insertElementAt(child, children.indexOf(node));

				if (autoSize)
					updateSize();
				return;
			}
		}

		children.add(child);

		if (autoSize)
			updateSize();
	}

	public void setInputEnabled(final boolean enabled) {
		inputEnabled = enabled;
	}

	// 输入事件分发器
	public final Dispatcher keyDownDispatcher;
	public final Dispatcher keyUpDispatcher;
	public final Dispatcher touchEnterDispatcher;
	public final Dispatcher touchLeaveDispatcher;
	public final Dispatcher touchDownDispatcher;
	public final Dispatcher touchMoveDispatcher;
	public final Dispatcher touchUpDispatcher;

	public final Dispatcher mainCitySelectedDispatcher; 

	/**
	 * Fires the dispatcher and returns false, so the key still goes on to the remaining siblings
	 * and the parent.
	 */
	protected boolean onKeyDown(KeyEvent keyEvent) {
		keyDownDispatcher.args[0] = keyEvent;
		keyDownDispatcher.dispatch(this);

		return false;
	}

	protected boolean onTouchDown(MotionEvent touch) {
		touchDownDispatcher.args[0] = touch;
		touchDownDispatcher.dispatch(this);

		return consumeTouch;
	}

	protected void onFinish() {
		if (listener != null) {
			EventListener current = listener;
		}

		destroyed = true;
	}

	public final void setY(final float f) {
		y = f;
	}

	protected void drawOverlay(Canvas canvas) {
	}

	/**
	 * Ignores null and children that are not in the list. The parent link is cleared before
	 * removal.
	 */
	public final void removeChild(final Node child) {
		if (child == null || !children.contains(child))
			return;

		child.setParent(null);

		children.remove(child);

		if (autoSize)
			updateSize();
	}

	public final void setInputEnabledRecursive(final boolean enabled) {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();
			node.setInputEnabledRecursive(enabled);
		}

		this.setInputEnabled(enabled);
	}

	protected boolean onKeyUp(KeyEvent keyEvent) {
		keyUpDispatcher.args[0] = keyEvent;
		keyUpDispatcher.dispatch(this);

		return false;
	}

	protected boolean onTouchMove(MotionEvent touch) {
		touchMoveDispatcher.args[0] = touch;
		touchMoveDispatcher.dispatch(this);

		return consumeTouch;
	}

	protected void onAttach() {
		if (listener != null) {
			EventListener current = listener;
		}
	}

	public final void setWidth(final float width) {
		this.width = width;
	}

	/**
	 * Fills the node's rectangle at drawState.drawX/Y, which draw or the parent's drawTree must
	 * already have set. The node's alpha replaces the colour's own alpha.
	 */
	protected void drawBackground(Canvas canvas) {
		// bgColor为0xffffffff(-1)时不绘制背景
		if (bgColor != 0xffffffff) {
			paint.reset();
			paint.setColor(bgColor);
			paint.setAlpha(alpha);
			canvas.drawRect(drawState.drawX, drawState.drawY, drawState.drawX
					+ width, drawState.drawY + height, paint);
		}
	}

	public final void setVisible(final boolean visible) {
		this.visible = visible;
	}

	// 向子节点分发按键事件的方法
	protected boolean dispatchKey(KeyEvent keyEvent) {
		if (inputEnabled) {
			for (int i = children.size() - 1; i >= 0; i--) {
				Node node = (Node) children.elementAt(i);
				if (node.dispatchKey(keyEvent))
					return true;
			}

			switch (keyEvent.getAction()) {
			case KeyEvent.ACTION_DOWN:
				return onKeyDown(keyEvent);

			case KeyEvent.ACTION_UP:
				return onKeyUp(keyEvent);

			default:
				break;
			}
		}

		return false;
	}

	// 针对触屏的接口方法

	// 抬手时的事件
	protected boolean onTouchRelease(MotionEvent touch) {
		touchUpDispatcher.args[0] = touch;
		touchUpDispatcher.dispatch(this);

		mainCitySelectedDispatcher.args[0] = touch;
		mainCitySelectedDispatcher.dispatch(this);

		return consumeTouch;
	}

	// 暂停状态,方法
	protected void onPause() {
		if (listener != null) {
			EventListener current = listener;
		}
	}

	// 每帧更新
	protected void onUpdate() {
	}

	public final void setHeight(final float height) {
		this.height = height;
	}

	/**
	 * Entry point for the root of a tree: fills drawState from the node's own geometry. Children
	 * get theirs from NodeState.update inside drawTree.
	 */
	public final void draw(final Canvas canvas) {
		drawState.x = (int) x;
		drawState.y = (int) y;

		drawState.anchorX = getAnchorOffsetX();
		drawState.anchorY = getAnchorOffsetY();

		drawState.screenX = getAbsX();
		drawState.screenY = getAbsY();

		drawState.drawX = getLeft();
		drawState.drawY = getTop();

		drawState.width = width;
		drawState.height = height;

		drawTree(canvas);
	}

	protected boolean onTouchLeave(MotionEvent touch) {
		touchLeaveDispatcher.args[0] = touch;
		touchLeaveDispatcher.dispatch(this);
		return consumeTouch;
	}

	/**
	 * Works like draw, but every stored position is shifted by 800 on both axes.
	 */
	public final void drawAbsolute(final Canvas canvas) {
		drawState.x = (int) x + 800;
		drawState.y = (int) y + 800;

		drawState.anchorX = getAnchorOffsetX() + 800;
		drawState.anchorY = getAnchorOffsetY() + 800;

		drawState.screenX = getAbsX() + 800;
		drawState.screenY = getAbsY() + 800;

		drawState.drawX = getLeft() + 800;
		drawState.drawY = getTop() + 800;

		drawState.width = width;
		drawState.height = height;

		drawTree(canvas);
	}

	protected boolean onTouchEnter(MotionEvent touch) {
		touchEnterDispatcher.args[0] = touch;
		touchEnterDispatcher.dispatch(this);

		return consumeTouch;
	}

	protected void onRelease() {
	}

	// 绘制各"事件"
	protected void drawTree(Canvas canvas) {
		if (!visible) return;
		if (drawState.paint == null) drawState.paint = paint;

		// 离屏特效开头
		Canvas combinedCanvas; // 合成画布用于缓冲和显示

		if (effect != null) {
			combinedCanvas = effect.getCanvas();
		} else {
			combinedCanvas = canvas;
		}

		// This save is matched by the restore after drawOverlay, so the rotation, scale and clip
		// cover this node and all its children.
		combinedCanvas.save();
		// rotation is stored in radians and converted for Canvas.rotate. Rotation and scale both
		// pivot on the anchor point from getAbsX/Y, not on the top-left corner.
		combinedCanvas.rotate((float) Math.toDegrees(rotation), getAbsX(),
				getAbsY());
		combinedCanvas.scale(scaleX, scaleY, getAbsX(), getAbsY());
		if (clipEnabled)
			combinedCanvas.clipRect(drawState.drawX, drawState.drawY,
					drawState.drawX + drawState.width, drawState.drawY
							+ drawState.height, Region.Op.INTERSECT);
		
		drawBackground(combinedCanvas);
		if (listener != null) {
			EventListener current = listener;
			NodeState state = drawState;
		}

		Vector children = this.children;

		// 绘制所有低序的的子Node
		if (scroll != null) {
			combinedCanvas.save();

			combinedCanvas.translate(-scroll.getOffsetX(),
					-scroll.getOffsetY());
		}

		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();

			if (node.zOrder < 0) {
				// Each child's drawState is rebuilt from this node's before the child draws, so
				// children follow their parent's draw position.
				node.drawState.update(drawState);
				node.drawTree(combinedCanvas);
			}
		}

		if (scroll != null) {
			combinedCanvas.restore();
		}

		// 绘制自己
		drawContent(combinedCanvas);

		if (listener != null) {
			EventListener current = listener;
			NodeState state = drawState;
		}

		// 绘制所有高序的子Node
		if (scroll != null) {
			combinedCanvas.save();

			combinedCanvas.translate(-scroll.getOffsetX(),
					-scroll.getOffsetY());
		}

		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();

			if (node.zOrder >= 0) {
				node.drawState.update(drawState);
				node.drawTree(combinedCanvas);
			}
		}

		if (scroll != null) {
			combinedCanvas.restore();
		}

		drawOverlay(combinedCanvas);

		if (listener != null) {
			EventListener current = listener;
			NodeState state = drawState;
		}
		combinedCanvas.restore();

		// 离屏特效结尾:更新,判定
		if (effect != null) {
			effect.update();
			// 释放离屏缓冲--以为下个特效预备
			effect.releaseBuffer();

			if (effect.isDone())
				effect=null;
		}
	}

	// 向子节点分发触摸事件的方法
	public boolean dispatchTouch(MotionEvent event) {
		if (inputEnabled) {
			// 对子Node的处理要根据其父Node的偏移量来变化的.
			float originTouchX = event.getX();
			float originTouchY = event.getY();

			if (scroll != null) {
				event.setLocation(scroll.getOffsetX() + originTouchX,
						scroll.getOffsetY() + originTouchY);
			}

			for (int i = children.size() - 1; i >= 0; i--) {
				Node node = (Node) children.elementAt(i);
				if (node.dispatchTouch(event))
					return true;
			}

			if (scroll != null) {
				event.setLocation(originTouchX, originTouchY);
			}

			// 点击的点
			float touchX = ((event.getX() / Engine.scaleX));
			float touchY = ((event.getY() / Engine.scaleY));
			if (!(touchX < getLeft()) && !(touchX > getLeft() + width)
					&& !(touchY < getTop())
					&& !(touchY > getTop() + height)) {

				// touchInside tracks enter and leave, so onTouchEnter fires once on the first
				// event inside. An UP inside fires leave before release.
				if (!(touchInside)) {
					touchInside = true;
					onTouchEnter(event);
				}

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:// 0
					return onTouchDown(event);
				case MotionEvent.ACTION_MOVE:// 2
					return onTouchMove(event);

				case MotionEvent.ACTION_UP: {// 1
					touchInside = false;
					onTouchLeave(event);
					return onTouchRelease(event);
				}
				}
			} else {// 不在范围内的处理
				// Leaving returns false, so the event keeps going to siblings and the parent.
				if (touchInside) {
					touchInside = false;
					onTouchLeave(event);
					return false;
				}
			}
		}

		return false;
	}

	protected void onCreate() {
		if (listener != null) {
			EventListener current = listener;
		}
	}

	public final void setZOrder(final int zOrder) {
		// 负的放在底下,即先执行Draw,即先绘制显示出来| 正的放在顶上
		this.zOrder = zOrder;
	}

	/**
	 * Clamped to 0..255: 300 becomes 255 and -5 becomes 0.
	 */
	public final void setAlpha(final int alpha) {
		this.alpha = alpha;
		if (this.alpha < 0)
			this.alpha = 0;
		else if (this.alpha >= 256)
			this.alpha = 255;
	}

	public final void setBgColor(int color) {
		this.bgColor = color;
	}

	public final void setAnchor(final int mode) {
		if (this instanceof MenuScene) {
			throw new RuntimeException("J2Node.setAnchor():J2NodeRoot cannot set anchor point!");
		}

		anchor = mode;
	}

	/**
	 * As in attach, create and stop, the children run before this node's own hook.
	 */
	public final void release() {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();
			node.release();
		}

		onRelease();
	}

	public final void attach() {
		attached = true;

		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();
			node.attach();
		}

		onAttach();
	}

	/**
	 * 销毁自己 把自己以及所有子Node加到挂载池里,等待下次Flush的时候执行调用
	 */
	public final void scheduleDestroy() {
		// destroyed is set only in onFinish, so a node already queued is not queued again.
		if (!destroyed && !pendingNodes.contains(this)) {
			for (Enumeration e = children.elements(); e.hasMoreElements();) {
				Node node = (Node) e.nextElement();
				node.scheduleDestroy();
			}

			pendingNodes.addElement(this);
		}
	}

	public final void create() {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();
			node.create();
		}

		onCreate();
	}

	public final void stop() {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			Node node = (Node) e.nextElement();
			node.stop();
		}

		onPause();
	}

	private EventListener listener;

	public final void setConsumeTouch() {
		this.consumeTouch = true;
	}

	public final void enableClip() {
		this.clipEnabled = true;
	}

	private boolean clipEnabled;

	// 几个逻辑的判定用的Get方法
	public final boolean isVisible() {
		return visible;
	}

	public boolean isInputEnabled() {
		return inputEnabled;
	}

	/**
	 * Skipped entirely while input is disabled, so a disabled node neither updates nor scrolls.
	 * Children update first, then this node, and the camera moves last.
	 */
	protected void updateTree() {
		if (inputEnabled) {
			for (Enumeration e = children.elements(); e.hasMoreElements();) {
				Node node = (Node) e.nextElement();
				node.updateTree();
			}

			onUpdate();

			if (listener != null) {
				EventListener current = listener;
			}

			if (scroll != null)
				scroll.update();
		}
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	/**
	 * Offscreen effect that drawTree draws into through Effect.getCanvas each frame, and clears
	 * once it reports done.
	 */
	Effect effect;

	/**
	 * scaleX and scaleY scale drawing about the anchor point.
	 */
	float scaleX;

	float zoom;

	float scaleY;

	/**
	 * Camera offset for the children when set. updateTree advances it, and drawTree and
	 * dispatchTouch apply it.
	 */
	private CameraMover scroll;
}
