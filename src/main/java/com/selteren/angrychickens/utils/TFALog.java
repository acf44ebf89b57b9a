/*
 * Gives callers static info and error logging entry points whose bodies are empty;
 * logLoggicalError builds text from a class name and the first stack frame's method name and hands
 * it to i.
 */
package com.selteren.angrychickens.utils;

public class TFALog {

	private static final String TAG="TFA";

	// Logging is disabled: all output methods are no-ops.
	public static void i(String data){
	}
	
	
	public static void i(String TAG,String data){
	}
	
	public static void e(String data){
	}
	
	public static void e(Exception data){
	}
	
	
	
	
	/**
	 * The message is still built before being discarded, so an exception with an empty stack trace
	 * makes getStackTrace()[0] throw.
	 */
	public static  void logLoggicalError(Class pClassType,Exception pE){
		i("Some Logical or data error occured in CLASS:"+pClassType.getClass()+"-FUNCTION:"+pE.getStackTrace()[0].getMethodName());

		i(pClassType.getCanonicalName()+pE.getStackTrace()[0].getMethodName());


	}

}
