package ru.dratatra.likerro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

/**
 * Blur, pixelation and circle crop of bitmaps (avatars, blurred photos, notification icons).
 */
public final class ImageUtils {

	public static Bitmap blur(Bitmap bitmap, int radius) {
		return blur(bitmap, radius, 1, false);
	}

	public static Bitmap blur(Bitmap bitmap, int radius, int downScale) {
		return blur(bitmap, radius, downScale, false);
	}

	/**
	 * A box blur of the given radius on a copy scaled down by downScale (1 keeps the size). In
	 * place, the result is drawn back into the bitmap, which must then be mutable.
	 */
	public static Bitmap blur(Bitmap bitmap, int radius, int downScale, boolean inPlace) {
		int scale = Math.max(1, downScale);
		int width = Math.max(1, bitmap.getWidth() / scale);
		int height = Math.max(1, bitmap.getHeight() / scale);
		Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
		int[] pixels = new int[width * height];
		small.getPixels(pixels, 0, width, 0, 0, width, height);
		boxBlur(pixels, width, height, radius, true);
		boxBlur(pixels, width, height, radius, false);
		Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		if (!inPlace) {
			return scale == 1 ? blurred : Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
		}
		new Canvas(bitmap).drawBitmap(blurred, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
		return bitmap;
	}

	private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
		if (radius < 1) {
			return;
		}
		int lines = horizontal ? height : width;
		int length = horizontal ? width : height;
		int[] line = new int[length];
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < length; i++) {
				line[i] = pixels[horizontal ? l * width + i : i * width + l];
			}
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
					int c = line[k];
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
			}
		}
	}

	/** Blocks of 1/factor pixels: the bitmap is scaled down by factor and back up unfiltered. */
	public static Bitmap pixelization(Bitmap bitmap, float factor) {
		int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
		int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
		Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, false);
		return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
	}

	/** Blurs and pixelates source, drawing the result into dest. */
	public static void bluringAndPixelationBitmap(Bitmap dest, Bitmap source, int radius, float factor) {
		Bitmap result = pixelization(blur(source, radius), factor);
		new Canvas(dest).drawBitmap(result, null, new Rect(0, 0, dest.getWidth(), dest.getHeight()), null);
	}

	/** The largest centred circle of the bitmap, transparent around it. */
	public static Bitmap getCircleBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}
}
