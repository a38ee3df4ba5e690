/*
 * Static geometry and byte helpers shared across the plugins. The hit tests are layered:
 * polygonHitRect passes world-space vertices to lineIntersectRect, which turns the flat array into
 * points and tests each consecutive segment with checkRectLine. checkRectLine is built from one
 * horizontal or vertical edge test per side of the rectangle. The public scratch objects such as
 * ColorTem are shared by every caller, so their contents hold only until the next user writes
 * them. The string helpers pack text into fixed-length, zero-padded byte fields and read it back,
 * both through one lazily created UTF-8 charset.
 */
package com.Velnenor.plugins.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class UtilMath {
	private static Charset _mDefaultCharset;
	
	public static Polygon PolygonTem = new Polygon();
	public static Polygon PolygonTem2 = new Polygon();
	public static Vector2 Vector2Tem = new Vector2();
	public static Rectangle RecTem = new Rectangle();
	public static Color ColorTem = new Color();
	
	/**
	 * verticesIntersectPoint 顶点数组是否包含该点
	 * @param vertices顶点 
	 * @param x
	 * @param y
	 * @return
	 */
	public static boolean verticesIntersectPoint(float[] vertices, float x, float y){
		final int numFloats = vertices.length;
		int intersects = 0;

		// Even-odd ray casting counts the polygon edges crossed by a ray running right from (x,
		// y); vertices are x,y pairs and the modulo joins the last vertex back to the first.
		// Example: square 0..10, point (5,5): the edge at x=0 fails 5 < 0, the edge at x=10
		// passes, one crossing, inside.
		for (int i = 0; i < numFloats; i += 2) {
			float x1 = vertices[i];
			float y1 = vertices[i + 1];
			float x2 = vertices[(i + 2) % numFloats];
			float y2 = vertices[(i + 3) % numFloats];
			// The half-open test y1 <= y < y2 counts a vertex on the ray once and rejects
			// horizontal edges, so the division is never reached with y2 == y1.
			if (((y1 <= y && y < y2) || (y2 <= y && y < y1))
					&& x < ((x2 - x1) / (y2 - y1) * (y - y1) + x1)) {
				intersects++;
			}
		}

		return (intersects & 1) == 1;
	}
	
	/**
	 * lineIntersectRect 折线是否与矩形相交
	 * @param floats
	 * @param rect
	 * @return
	 */
	public static boolean lineIntersectRect(float[] floats, Rectangle rect){
		Vector2[] points = toVector2(floats);
		// Fewer than two points form no segment.
		if (points == null || points.length < 2)
			return false;

		// The polyline is open: n points give n-1 segments, and the first hit returns early.
		for (int i = 0; i < points.length - 1; i++) {
			if(points[i+1] == null)
				continue;
			// 检查每个线条
			if (checkRectLine(points[i], points[i + 1], rect)){
				return true;
			}
		}

		return false;
	}
	
	private static Vector2[] toVector2(float[] floats){
		// An odd-length array throws ArrayIndexOutOfBoundsException when the last x has no
		// matching y.
		Vector2[] vecs = new Vector2[floats.length / 2];

		for (int i = 0, j = 0; i < floats.length; i += 2, j++) {
			final float posX = floats[i];
			final float posY = floats[i + 1];

			vecs[j] = Pools.obtain(Vector2.class);
			vecs[j].x = posX;
			vecs[j].y = posY;
		}
		
		for (int i = 0; i < vecs.length; i++) {
			Pools.free(vecs[i]);
		}
		
		return vecs;
	}
	
	/**
	 * 检查线条与矩形是否交叉
	 * 
	 * @param s
	 * @param e
	 * @param rect
	 * @return
	 */
	public static boolean checkRectLine(Vector2 s, Vector2 e, Rectangle rect) {
		// A segment meets the rectangle either when an endpoint lies inside it or when it crosses
		// a side. A segment wholly inside crosses no side, which is why the containment test comes
		// first.
		boolean flag = false;
		// 任一点在矩形内
		if (rect.contains(s) || rect.contains(e)) {
			flag = true;
		} else {
			// The top, bottom, left and right sides are tested in turn; |= evaluates all four even
			// after a hit.
			flag |= checkRectLineH(s, e, rect.y + rect.height, rect.x, rect.x + rect.width);
			flag |= checkRectLineH(s, e, rect.y, rect.x, rect.x + rect.width);
			flag |= checkRectLineV(s, e, rect.x, rect.y, rect.y + rect.height);
			flag |= checkRectLineV(s, e, rect.x + rect.width, rect.y, rect.y + rect.height);
		}
		return flag;
	}
	
	/**
	 * 检查线段是否与水平边 y0 (x1 到 x2 之间) 相交
	 * @param s 线段的起点
	 * @param e 线段的终点
	 * @param y0 水平边的Y坐标
	 * @param x1 水平边的开始坐标
	 * @param x2 水平边的结束坐标
	 * @return
	 */
	private static boolean checkRectLineH(Vector2 s, Vector2 e, float y0, float x1, float x2) {
		boolean flag = false;
		// 两个点都在y0的上面或者下面
		if ((y0 < s.y && y0 < e.y) || (y0 > s.y && y0 > e.y)) {
			flag = false;
		} else {
			// 水平
			if (s.y == e.y) {
				// A horizontal segment touches the edge only when it lies on y0 and its x span
				// overlaps [x1, x2].
				if (y0 == s.y && !((s.x < x1 && e.x < x1) || (s.x > x2 && e.x > x2))) {
					flag = true;
				} else {
					flag = false;
				}
			} else {
				// 求该直线对于指定水平线的交点
				// x = (y-b)/k
				float x = (e.x - s.x) * (y0 - s.y) / (e.y - s.y) + s.x;
				if (x >= x1 && x <= x2) {
					flag = true;
				}
			}
		}
		return flag;
	}
	
	private static boolean checkRectLineV(Vector2 s, Vector2 e, float x0, float y1, float y2) {
		boolean flag = false;
		// 两个点都在x0的左边或者右边
		if ((x0 < s.x && x0 < e.x) || (x0 > s.x && x0 > e.x)) {
			flag = false;
		} else {
			// 平行
			if (s.x == e.x) {
				if (x0 == s.x && !((s.y < y1 && e.y < y1) || (s.y > y2 && e.y > y2))) {
					flag = true;
				} else {
					flag = false;
				}
			} else {
				// 求该直线对于指定垂线的交点
				// y = kx + b
				float y = (e.y - s.y) * (x0 - s.x) / (e.x - s.x) + s.y;
				if (y >= y1 && y <= y2) {
					flag = true;
				}
			}
		}
		return flag;
	} 
	
	/**
	 * 算多边形的边是否与矩形相交
	 * @param polygon
	 * @param rect
	 */
	public static boolean polygonHitRect(Polygon polygon, Rectangle rect){
		// Transformed vertices are in world space, after the polygon's position, origin, scale and
		// rotation.
		float[] points = polygon.getTransformedVertices();
		// The polyline test leaves out the closing edge, from the last vertex back to the first.
		int n = points.length;
		// n >= 4 ensures two vertices exist to index; short-circuiting skips the closing edge once
		// the polyline has already hit.
		return lineIntersectRect(points, rect) || (n >= 4
				&& checkRectLine(new Vector2(points[n - 2], points[n - 1]), new Vector2(points[0], points[1]), rect));
	}
	
	/**
	 * @param x
	 * @param y
	 * @param x1
	 * @param y1
	 * @return 获取两点间的距离 
	 */
	public static float getDistance(float x, float y, float x1, float y1) {
        final float widthMixus = (x - x1);
        final float heightMinus = (y - y1);
        return (float) Math.sqrt((widthMixus * widthMixus) + (heightMinus * heightMinus));
    }
	
	/**
	 * @param point
	 * @param point1
	 * @return 获取两点间的距离 
	 */
	public static float getDistance(Vector2 point, Vector2 point1) {
        return getDistance(point.x, point.y, point1.x, point1.y);
    }

	public static double angle2Radian(double angle) {
        // For example, 90 degrees gives PI/2.
        return Math.PI * angle / 180.0;
    }
	
	/**
	 * @param x
	 * @param y
	 * @param centerX
	 * @param centerY
	 * @return 获取中心点的角度 
	 */
	public static double getAngle(float x, float y, float centerX, float centerY) {
        // atan2 gives radians between -PI and PI from the +x axis through the center; target (0,1)
        // about (0,0) gives PI/2.
        return Math.atan2(y - centerY, x - centerX);
    }
	
	public static double getAngle(Vector2 target, Vector2 center) {
		return getAngle(target.x, target.y, center.x, center.y);
	}
	
	/**
	 * @param v1 起始点
	 * @param v2 结束点
	 * @param len 要求的长度
	 * @return 返回某个长度的点
	 */
	public static Vector2 getLenByLine(Vector2 v1, Vector2 v2, float len){
		// The point len units from v1 toward v2, which may lie past v2. It comes from the libGDX
		// pool, so the caller holds it until it is freed. Example: v1=(0,0), v2=(3,4), len=10: cos
		// 0.6 and sin 0.8 give (6,8).
		Vector2 temp = Pools.obtain(Vector2.class);
		double angle = UtilMath.getAngle(v2.x, v2.y, v1.x, v1.y);

		temp.y = (float) (Math.sin(angle) * len) + v1.y;
		temp.x = (float) Math.cos(angle) * len + v1.x;
		return temp;
	}

	public static boolean getIntersectionPoint(Vector2 intersection, Vector2 line1Start, Vector2 line1End, Vector2 line2Start, Vector2 line2End) {
		float x1 = line1Start.x, y1 = line1Start.y;
		float x2 = line1End.x, y2 = line1End.y;
		
		float x3 = line2Start.x, y3 = line2Start.y;
		float x4 = line2End.x, y4 = line2End.y;
		
		// Determinant formula for where the two infinite lines cross; both denominators are the
		// same determinant with the terms reordered.
		intersection.x = ((x1 - x2) * (x3 * y4 - x4 * y3) - (x3 - x4) * (x1 * y2 - x2 * y1)) / ((x3 - x4) * (y1 - y2) - (x1 - x2) * (y3 - y4));
		intersection.y = ((y1 - y2) * (x3 * y4 - x4 * y3) - (x1 * y2 - x2 * y1) * (y3 - y4)) / ((y1 - y2) * (x3 - x4) - (x1 - x2) * (y3 - y4));
		
		//判断是否在两条线段上
		float l1 = line1Start.dst(line1End);
		float len1A = intersection.dst(line1Start);
		float len1B = intersection.dst(line1End);
		
		float l2 = line2Start.dst(line2End);
		float len2A = intersection.dst(line2Start);
		float len2B = intersection.dst(line2End);
		
		// A point is on a segment when its distances to both ends sum to the segment length;
		// comparing rounded sums allows about one unit of slack. Example: segment (0,0)-(10,0),
		// point (5,0.3): 5.009+5.009 rounds to 10.
		return Math.round(len1A + len1B) == Math.round(l1) && Math.round(len2A + len2B) == Math.round(l2);
	}
	
	/**
	 * 
	 * 获取点到线的距离
	 * @param Point
	 * @param LineStart
	 * @param LineEnd
	 * @return
	 */
	public static float getPoint2Line(final Vector2 Point, final Vector2 LineStart, final Vector2 LineEnd){
		float a = getDistance(LineStart.x, LineStart.y, LineEnd.x, LineEnd.y);//LineStart点与LineEnd点之间的距离
		float b = getDistance(LineStart.x, LineStart.y, Point.x, Point.y);//LineStart点与Point之间的距离

		float c = getDistance(LineEnd.x, LineEnd.y, Point.x, Point.y);//LineEnd点与Point之间的距离
		if (c + b == a) {//点在直线上
			return 0;
		}
		if (a <= 0.000001) {//LineStart点与LineEnd点是同一点，退出计算
			return b;
		}
		// With a = |SE|, b = |SP| and c = |EP|, c² >= a²+b² means the angle at LineStart is right
		// or obtuse, so the nearest point of the segment is LineStart. This makes the result a
		// segment distance, not an infinite-line distance.
		if (c * c >= a * a + b * b) {//LineStart点为垂足
			return b;
		}
		if (b * b >= a * a + c * c) {//LineEnd点为垂足
			return c;
		}

		// Height equals twice the area over the base. Example: S=(0,0), E=(6,0), P=(3,4): a=6,
		// b=5, c=5, p=8, area sqrt(8*2*3*3)=12, distance 24/6=4.
		float p = (a + b + c) / 2;//半周长
		float s = (float) Math.sqrt(p * (p - a) * (p - b) * (p - c));//海伦公式求面积
		return 2 * s / a;//返回距离
	}
	
	/**
	 * 获取点到线的垂直点
	 * @param per 存放结果的点
	 * @param point
	 * @param lineStart
	 * @param lineEnd
	 * @return
	 */
	public static Vector2 getPerpendicular(Vector2 per, Vector2 point, Vector2 lineStart, Vector2 lineEnd) {
        // Foot of the perpendicular from point onto the line y = A*x + B through both line points;
        // the result is written into per. Example: line y = x (A=1, B=0) and point (2,0) give m=2,
        // per.x=1, per.y=1.
        float A = (lineStart.y - lineEnd.y) / (lineStart.x - lineEnd.x);  //两个点斜率  
        float B = lineStart.y - lineStart.x * A;   
        float m = point.x+ point.y * A; 
        per.x = (m - A * B) / (A * A + 1);  
        per.y = per.x * A + B;   
        return per;  
    }
	
	public static String string32MD5(String inStr) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			// Returns an empty string when the digest algorithm cannot be obtained.
			return "";
		}
		char[] charArray = inStr.toCharArray();
		byte[] byteArray = new byte[charArray.length];
		for (int i = 0; i < charArray.length; i++)
			byteArray[i] = (byte) charArray[i];
		byte[] md5Bytes = md5.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = md5Bytes[i] & 0xff;
			// Each byte is left-padded to two lowercase hex digits, so 0x0a becomes "0a" and the
			// result is always 32 characters.
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}
	
	public static byte[] str2Byte(String res, int byteLen) {
		byte[] resByte = res.getBytes(UtilMath.getResCharset());
		
		if(resByte.length > byteLen){
			Fun.handleError(new Throwable("字符串转换为字节数组时,字符串长度大于设置字节长度"));
		}
		
		// The output is a fixed field of byteLen bytes with the tail zero-filled; "ab" with
		// byteLen 4 gives 61 62 00 00.
		byte[] tarByte = new byte[byteLen];
		
		System.arraycopy(resByte, 0, tarByte, 0, resByte.length);
		
		return tarByte;
	}
	
	public static String readStrFromByte(ByteBuffer bf, int len){
		// The bounds check comes first, so a short buffer throws before any byte is consumed.
		if(bf.remaining() < len){
			throw new GameError("从字节缓冲区读取字符串时 读取长度超出缓冲区上限");
		}
		
		final byte[] bys = new byte[len];
		
		bf.get(bys);
		
		// 去掉末尾补齐的0
		int index = -1;
		
		// Scans back for the last non-zero byte to drop the padding that str2Byte adds; 61 62 00
		// 00 gives index 1 and "ab". An all-zero field leaves index -1 and a zero-length string.
		for (int i = len - 1; i >= 0; i--) {
			if(bys[i] != 0){
				index = i;
				break;
			}
		}
		
		return new String(bys, 0, index + 1, UtilMath.getResCharset());
	}
	
	public static Charset getResCharset(){
		// Created on the first call and reused afterwards.
		if(_mDefaultCharset == null){
			_mDefaultCharset = Charset.forName("UTF-8");
		}
		
		return _mDefaultCharset;
	}
}
