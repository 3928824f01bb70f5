/*
 * Stores typed settings as lines of the form key=type,value in a UTF-16LE text file on external
 * storage, and reads or writes them only when CSDCard reports the card present. Every reader opens
 * the file, throws away its first two bytes as the byte-order mark, and scans for a line whose
 * trimmed key matches ignoring case. The GetValue_ methods split the stored text at the comma and
 * return the parsed value only when the type word matches; otherwise they return the caller's
 * default. The SetValue_ methods add their type word and pass the text to SetValue_common, which
 * creates the file if needed. SetValue_common then either appends a new line or rewrites the whole
 * file through a config.tmp sibling that replaces the original. DeleteKey uses the same rewrite to
 * drop lines, and LoadTextFile returns the whole text.
 */
package com.norritec.misc;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class ConfigFile {
	/**
	 * Numeric codes for the five value kinds handled here; the file itself names each kind by a
	 * word such as int or boolean, not by these numbers.
	 */
	static int eString=0;
	static int eInt=1;
	static int eBoolean=2;	
	static int eLong=3;
	static int eFloat=4;
	/**
	 * Returns the trimmed text after the first equals sign on the first line whose trimmed key
	 * matches strKey ignoring case, or an empty string when the key is absent. With the line
	 * "LaunchCount = int,3" and the key "launchcount" the result is "int,3". Any failure, such as
	 * a missing file, shows the exception message in a short toast and yields the empty string.
	 */
	private static String ReadKeyValue(Context context, String strFullConfigFile, String strKey )
	{
		String strTemp="";
		String strFileKey;
		byte[] BOM={0,0};
		
		try
		{
			File myFile= new File(strFullConfigFile);
			FileInputStream iStream = new FileInputStream(myFile);	 
			String strLine;
			
			iStream.read(BOM,0,2);		//skip 2-byte UTF-16LE BOM
			BufferedReader myReader;
			myReader=new BufferedReader( new InputStreamReader( iStream, "UTF-16LE"));
			
			while( (strLine=myReader.readLine())!=null)
			{				
				// The limit of 2 keeps any further equals signs inside the value, so "a=b=c" gives
				// key a and value b=c; lines without an equals sign are skipped.
				String [] items=strLine.split("=",2);
				if ( items.length<2)
				{
					continue;
				}
				strFileKey=items[0].trim();
				if ( strKey.compareToIgnoreCase(strFileKey)==0 )
				{
					strTemp=items[1].trim();
					// Stopping here makes the first matching line win when a key appears more than
					// once.
					break;
				}				
			}		
			myReader.close();
			iStream.close();
			
			return strTemp;
		}
		catch(Exception e)
		{
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return strTemp;
	}	
	
	
	/**
	 * Returns the text after "string," for the key, or strDefault when the card or file is absent,
	 * the key is missing, or the stored type word is not string.
	 */
	public static String GetValue_String(Context context, String strFullConfigFile, String strKey, String strDefault)
	{
		String strReturn=strDefault,strTemp, strValue;
		if ( CSDCard.isSDExist() != true )   //sd card is not inserted
		{
			return strReturn;
		}
		if ( CSDCard.IsSDFile_Exist_FullPath(strFullConfigFile) ==false )		//no config.txt inside SD folder
		{			
			return strReturn;
		}
		
		strTemp=ReadKeyValue(context, strFullConfigFile,strKey);		
		// Splitting with a limit of 2 keeps commas inside a string value, so "string,a,b" returns
		// "a,b"; an empty lookup result has one part and falls back to the default.
		String [] items=strTemp.split(",",2);
		if ( items.length!=2)
		{
			return strReturn;
		}
		
		String strType=items[0].trim();
		strValue=items[1].trim();
		if ( strType.compareToIgnoreCase("string")==0 )
		{
			strReturn=strValue;
		}		
		return strReturn;
	}
	
	public static int GetValue_Int(Context context, String strFullConfigFile, String strKey, int iDefault)
	{
		int iReturn=iDefault;
		String strTemp, strValue;
		if ( CSDCard.isSDExist() != true )   //sd card is not inserted
		{
			return iReturn;
		}
		
		if ( CSDCard.IsSDFile_Exist_FullPath(strFullConfigFile) ==false  )		//no config inside external SD folder, return default value
		{
			return iReturn;
		}
		
		strTemp=ReadKeyValue(context, strFullConfigFile,strKey);
		
		// Without a limit, a value holding another comma splits into more than two parts and the
		// default is returned. "int,42" passes and Util.TryParse turns 42 into the result, while
		// "int,4x" or "long,42" keeps iDefault.
		String [] items=strTemp.split(",");
		if ( items.length!=2)
		{
			return iReturn;
		}
		String strType=items[0].trim();
		strValue=items[1].trim();
		if ( strType.compareToIgnoreCase("int")==0)
		{
			iReturn=Util.TryParse(strValue, iDefault);
		}
		return iReturn;
	}
	
	public static boolean GetValue_boolean(Context context, String strFullConfigFile, String strKey, boolean bDefault )
	{
		boolean bReturn=bDefault;
		
		String strTemp, strValue;		
		if ( CSDCard.isSDExist() != true ) //sd card is not inserted
		{
			return bReturn;
		}
		
		if ( CSDCard.IsSDFile_Exist_FullPath(strFullConfigFile) ==false )		//no config inside external SD folder, return default constant
		{
			return bReturn;
		}
	
		strTemp=ReadKeyValue(context, strFullConfigFile,strKey);

		String [] items=strTemp.split(",");
		if ( items.length!=2)
		{
			return bReturn;
		}
		
		String strType=items[0].trim();
		strValue=items[1].trim();
		if ( strType.compareToIgnoreCase("boolean")==0)
		{
			// Only the words true and false, in any case, change the result; anything else, such
			// as yes, leaves bDefault.
			if ( strValue.compareToIgnoreCase("true")==0 )
			{
				bReturn=true;			
			}
			else if (strValue.compareToIgnoreCase("false")==0 )
			{
				bReturn=false;
			}
			
		}
		return bReturn;		
		
	}
	
	/**
	 * Same steps as GetValue_Int with the type word long and the long overload of Util.TryParse,
	 * so a value beyond the int range, such as 5000000000, still parses.
	 */
	public static long GetValue_long(Context context, String strFullConfigFile, String strKey, long lDefault)
	{
		long lReturn=lDefault;
		String strTemp, strValue;
		if ( CSDCard.isSDExist() != true )   //sd card is not inserted
		{
			return lReturn;
		}
		
		if ( CSDCard.IsSDFile_Exist_FullPath(strFullConfigFile) ==false  )		//no config inside external SD folder, return default value
		{
			return lReturn;
		}
		
		strTemp=ReadKeyValue(context, strFullConfigFile,strKey);
		
		String [] items=strTemp.split(",");
		if ( items.length!=2)
		{
			return lReturn;
		}
		String strType=items[0].trim();
		strValue=items[1].trim();
		if ( strType.compareToIgnoreCase("long")==0)
		{
			lReturn=Util.TryParse(strValue,lDefault);
		}
		return lReturn;
		
	}
	
	
	/**
	 * Same steps with the type word float; Float.parseFloat also accepts forms such as 1e3, and an
	 * unparsable value leaves fDefault.
	 */
	public static float GetValue_float(Context context, String strFullConfigFile, String strKey, float fDefault)
	{
		float fReturn=fDefault;
		String strTemp, strValue;
		if ( CSDCard.isSDExist() != true )   //sd card is not inserted
		{
			return fReturn;
		}
		
		if ( CSDCard.IsSDFile_Exist_FullPath(strFullConfigFile) ==false  )		//no config inside external SD folder, return default value
		{
			return fReturn;
		}
		
		strTemp=ReadKeyValue(context, strFullConfigFile,strKey);
		
		String [] items=strTemp.split(",");
		if ( items.length!=2)
		{
			return fReturn;
		}
		String strType=items[0].trim();
		strValue=items[1].trim();
		if ( strType.compareToIgnoreCase("float")==0)
		{
			fReturn=Util.TryParse(strValue,fDefault);
		}
		return fReturn;
		
	}	
	
	/**
	 * Asks CSDCard for the folder and, when the file is absent, creates it holding only the two
	 * BOM bytes, so every reader's two-byte skip lands on the first real character; errors are
	 * ignored.
	 */
	private static void CreateConfigFileIfNotExist( String strFullConfigFile )
	{
		CSDCard.createDirIfNotExists("CreditCardVerifier");
		if ( CSDCard.IsSDFile_Exist_FullPath(strFullConfigFile) ==false )		//no config.txt inside SD folder
		{
			try
			{
				File myFile = new File(strFullConfigFile);	
				myFile.createNewFile();
				
				FileOutputStream fOut = new FileOutputStream(myFile);
				byte [] bs={(byte)0xff,(byte)0xfe};					
				fOut.write(bs);			//UTF-16LE BOM
				fOut.close();				
				
			}
			catch(Exception  e)
			{				
				
			}
		}
		
	}	
	
	/**
	 * Scans like ReadKeyValue but only reports whether a matching key line exists; SetValue_common
	 * and DeleteKey use the answer to choose between appending, rewriting, or doing nothing.
	 */
	private static boolean IsKeyFound(Context context, String strFullConfigFile, String strKey)
	{
		boolean bKeyFound=false;
		String strFileKey;
		byte[] BOM={0,0};
		
		try
		{
			File myFile= new File(strFullConfigFile);
			FileInputStream iStream = new FileInputStream(myFile);	 
			String strLine;
			
			iStream.read(BOM,0,2);		//skip 2-byte UTF-16LE BOM
			BufferedReader myReader;
			myReader=new BufferedReader( new InputStreamReader( iStream, "UTF-16LE"));
			
			while( (strLine=myReader.readLine())!=null)
			{				
				String [] items=strLine.split("=");
				if ( items.length<2)
				{
					continue;
				}
				strFileKey=items[0].trim();
				if ( strKey.compareToIgnoreCase(strFileKey)==0 )
				{
					bKeyFound=true;
					break;
				}				
			}		
			myReader.close();
			iStream.close();
			
			return bKeyFound;
		}
		catch(Exception e)
		{
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return bKeyFound;
	}

	
	public static void SetValue_string(Context context, String strFullConfigFile, String strKey, String strValue)
	{
		if ( CSDCard.isSDExist() != true )// sd card is not inserted
		{			
			return ;
		}
		
		SetValue_common(context,strFullConfigFile,strKey, "string,"+strValue);
	}
	
	public static void SetValue_int(Context context, String strFullConfigFile, String strKey, int value)
	{
		if ( CSDCard.isSDExist() != true )// sd card is not inserted
		{			
			return ;
		}
		// %s gives the plain decimal form, so 42 is stored as int,42, which GetValue_Int reads
		// back.
		String strValue=String.format("%s" , value);
		SetValue_common(context,strFullConfigFile,strKey, "int,"+strValue);
	}
	
	public static void SetValue_boolean(Context context, String strFullConfigFile, String strKey, boolean value)
	{
		if ( CSDCard.isSDExist() != true )	// sd card is not inserted
		{			
			return ;
		}		
		// Stored as the lower-case words that GetValue_boolean accepts.
		String strValue=String.format("%s" , value? "true":"false" );
		SetValue_common(context,strFullConfigFile,strKey, "boolean,"+strValue);
		
	}	
	
	public static void SetValue_float(Context context, String strFullConfigFile, String strKey, float value)
	{
		if ( CSDCard.isSDExist() != true )// sd card is not inserted
		{			
			return ;
		}
		// %s uses Float.toString, so 1.5f is stored as float,1.5, which Float.parseFloat reads
		// back unchanged.
		String strValue=String.format("%s" , value);
		SetValue_common(context,strFullConfigFile,strKey, "float,"+strValue);
	}	
	
	public static void SetValue_long(Context context, String strFullConfigFile, String strKey, long value)
	{
		if ( CSDCard.isSDExist() != true )// sd card is not inserted
		{			
			return ;
		}
		String strValue=String.format("%s" , value);
		SetValue_common(context,strFullConfigFile,strKey, "long,"+strValue);
	}	
	
	/**
	 * strValue arrives already formatted as type,value, for example int,42, and becomes the text
	 * after the equals sign.
	 */
	private static void SetValue_common(Context context, String strFullConfigFile, String strKey, String strValue)
	{
		if ( CSDCard.isSDExist() != true )// sd card is not inserted
		{			
			return ;
		}
		
		boolean bKeyFound;		
		
		// The file must exist before IsKeyFound reads it, or that read fails and shows an error
		// toast.
		CreateConfigFileIfNotExist(strFullConfigFile);
		bKeyFound=IsKeyFound(context ,strFullConfigFile,strKey);
			
		if ( bKeyFound==true )	//found key, need to iterate to create new temp
		{
			CreateTempConfigFile(context, strFullConfigFile,strKey ,strValue);			
		
		}
		else					//no key found, just append to end of file
		{
			
			AppendConfigFile(context, strFullConfigFile,strKey ,strValue);						
		}
		return ;
		
	}	
	
	/**
	 * Opens the file in append mode and adds key=type,value with a CRLF ending. Java's UTF-16LE
	 * writer emits no byte-order mark, so the only BOM stays at the start of the file. Errors are
	 * ignored.
	 */
	private static void AppendConfigFile(Context context, String strFullConfigFile, String strKey, String strValue)
	{
		try
		{
			File myFile = new File(strFullConfigFile);

			FileOutputStream fOut = new FileOutputStream(myFile, true);	
			
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut,"UTF-16LE");	
		
			myOutWriter.append(strKey+"="+strValue+"\r\n");
				
			myOutWriter.close();		
			
			fOut.close();			

		}
		catch (Exception e) 
		{
			
			
		}
	}
	
	/**
	 * Copies the file line by line into config.tmp in the same folder, replacing each line whose
	 * key matches with strKey=strValue. It then deletes the original and renames the copy over it
	 * only if the delete succeeded; the rename result and any exception are ignored.
	 */
	private static void CreateTempConfigFile(Context context, String strFullConfigFile, String strKey, String strValue)
	{		
		String strFileKey;
		byte[] BOM={0,0};
		String strTemp=Util.GetPathFromFullPathname(strFullConfigFile);		
		String strTempFile=strTemp+"/config.tmp";
		
		//read config.txt, 
		try
		{
			File fDst = new File(strTempFile);
			fDst.createNewFile();											//create new temp file
			FileOutputStream fOut = new FileOutputStream(fDst);
			byte [] bs={(byte)0xff,(byte)0xfe};												
			fOut.write(bs);												//UTF-16LE BOM 
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut,"UTF-16LE");	//write utf16LE
			
			
			File fSrc= new File(strFullConfigFile);
			FileInputStream iStream = new FileInputStream(fSrc);	 
			String strLine;
			iStream.read(BOM,0,2);		//skip 2-byte UTF-16LE BOM
			BufferedReader myReader=new BufferedReader( new InputStreamReader( iStream, "UTF-16LE"));			
			
			
			while( (strLine=myReader.readLine())!=null)
			{				
				
				String [] items=strLine.split("=");
				if ( items.length<2)
				{
					myOutWriter.append(strLine+"\r\n");		//keep lines that hold no key
					continue;
				}
				strFileKey=items[0].trim();
				if ( strKey.compareToIgnoreCase(strFileKey)==0 )
				{
					// The rebuilt line uses the caller's spelling of the key, so a stored
					// LaunchCount written as launchcount changes case; duplicate lines for the key
					// all get the new value.
					strLine=strKey+"="+strValue;
				}
				
				myOutWriter.append(strLine+"\r\n");
			}		
			
			myReader.close();								//close source file
			iStream.close();
			myOutWriter.close();							//close output temp file
			fOut.close();					
			
			if ( CSDCard.Delete_File(strFullConfigFile))
			{
				CSDCard.RenameFile(strTempFile, strFullConfigFile);	
			}
			
		}
		catch(Exception e)
		{
			
			
		}
	}	
	
	/**
	 * Removes every line whose key matches. Returns true only when the key existed and the
	 * rewritten config.tmp was renamed into place with CMyConst.ERROR_SUCCESS; an absent key
	 * returns false without touching the file.
	 */
	public static boolean DeleteKey(Context context, String strFullConfigFile, String strKey)
	{
		boolean bKeyFound;
		boolean bResult=false;
		String strFileKey;
		byte[] BOM={0,0};
		String strTemp=Util.GetPathFromFullPathname(strFullConfigFile);		
		String strTempFile=strTemp+"/config.tmp";
		
		bKeyFound=IsKeyFound(context, strFullConfigFile,strKey);		
		if ( bKeyFound==false)			//cannot find key
		{			
			return bResult;
		}
	
		//read config.txt, 
		try
		{
			
			File fDst = new File(strTempFile);
			fDst.createNewFile();											//create new temp file
			
			FileOutputStream fOut = new FileOutputStream(fDst);
			byte [] bs={(byte)0xff,(byte)0xfe};												
			fOut.write(bs);												//UTF-16LE BOM 
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut,"UTF-16LE");	//write utf16LE
			
			
			File fSrc= new File(strFullConfigFile);
			FileInputStream iStream = new FileInputStream(fSrc);	 
			String strLine;
			iStream.read(BOM,0,2);		//skip 2-byte UTF-16LE BOM
			BufferedReader myReader=new BufferedReader( new InputStreamReader( iStream, "UTF-16LE"));			
			
			
			while( (strLine=myReader.readLine())!=null)
			{				
				String [] items=strLine.split("=");
				int iLen=items.length;
				if ( iLen<2)
				{
					myOutWriter.append(strLine+"\r\n");		//keep lines that hold no key
					continue;
				}
				strFileKey=items[0].trim();
				if ( strKey.compareToIgnoreCase(strFileKey)==0 )	//skip key found line
				{
					continue;
				}			
				myOutWriter.append(strLine+"\r\n");
			}		
			
			myReader.close();								//close source file
			iStream.close();
			myOutWriter.close();							//close output temp file
			fOut.close();					
			
			if ( CSDCard.Delete_File(strFullConfigFile))
			{
				bResult=CSDCard.RenameFile(strTempFile, strFullConfigFile)==CMyConst.ERROR_SUCCESS;			// rename temp file to config file
			}
			
		}
		catch(Exception e)
		{
			
			
		}
		return bResult;
	}	

	
	/**
	 * Returns the file's text without its first two bytes, with each line ended by CRLF whatever
	 * ending it had. On failure it returns whatever was read so far, which is empty if the file
	 * could not be opened.
	 */
	public static StringBuilder LoadTextFile(Context context, String strFullConfigFile)
	{
		StringBuilder sb = new StringBuilder();
		byte[] BOM={0,0};
		try
		{		
			File fSrc= new File(strFullConfigFile);
			FileInputStream iStream = new FileInputStream(fSrc);	 
			String strLine;
			iStream.read(BOM,0,2);		//skip 2-byte UTF-16LE BOM
			BufferedReader myReader=new BufferedReader( new InputStreamReader( iStream, "UTF-16LE"));			
			
			
			while( (strLine=myReader.readLine())!=null)
			{				
				sb.append(strLine+"\r\n");
			}		
			
			myReader.close();								//close source file
			iStream.close();		
			
			return sb;
		}
		catch(Exception e)
		{
			
		}
		
		return sb;
	}
	
}
