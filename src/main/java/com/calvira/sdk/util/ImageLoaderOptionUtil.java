/*
 * Builds Universal Image Loader display options for SDK images. One drawable, looked up by name
 * through ReflectResource, serves as the placeholder while loading, for empty URIs and on failure.
 * getUserLogotOptions applies this with the user head image.
 */
package com.calvira.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.calvira.sdk.resource.ReflectResource;

public class ImageLoaderOptionUtil {
	/**
	 * 设定图片加载器的参数设置
	 * @return
	 */
	public static DisplayImageOptions getOptions(Context mContext, String imgName){
		// Memory and disk caching are both off, so each display fetches and decodes again; RGB_565
		// uses two bytes per pixel with no alpha, half of ARGB_8888.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(ReflectResource.getInstance(mContext).getDrawable(imgName)) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(ReflectResource.getInstance(mContext).getDrawable(imgName)) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(ReflectResource.getInstance(mContext).getDrawable(imgName)) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(false) // 不启用内存缓存
				.cacheOnDisc(false) // 不启用外存缓存
				.considerExifParams(true) // 考虑JPEG图像EXIF参数
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.considerExifParams(true)
				.delayBeforeLoading(100) // int delayInMillis为你设置的下载前的延迟时间
				.resetViewBeforeLoading(true)  // 设置图片在下载前是否重置，复位
				.displayer(new FadeInBitmapDisplayer(100)) // 淡入
				.build(); // 创建配置过得DisplayImageOption对象
	}
	
	
	/**
	 * 查看退出广告图片
	 * @return
	 */
	public static DisplayImageOptions getExitAdvertOptions(Context mContext){
		return null;
	}
	
	
	/**
	 * 获取用户logo
	 * @return
	 */
	public static DisplayImageOptions getUserLogotOptions(Context mContext){

		return getOptions(mContext, "img_head");
	}
	
}
