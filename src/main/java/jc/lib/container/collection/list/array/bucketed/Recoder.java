/*
 * Produces one primitive copy of JcBucketedArray for each JcERecoderType by reading the generic
 * source and applying text replacements. Each copy is written next to the source under the name
 * JcBucketedArray_<mShortClassName>.java.
 */
package jc.lib.container.collection.list.array.bucketed;

import java.io.File;
import java.io.IOException;

import jc.lib.io.resources.JcURecoder;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.variable.primitives.recoder.JcERecoderType;

public class Recoder {
	public static void main(String... args) throws IOException {
		// PRIMITIVES
		{
			final Class<?> 	base 			= JcBucketedArray.class;
			final File 		sourceFile 		= JcURecoder.getSourceFile(base);
			System.out.println("Recoding: "+sourceFile);

			for (JcERecoderType type : JcERecoderType.values()) {
				System.out.println("	Recoding to "+type);

				// The ".java" suffix becomes "_" plus the short name, e.g.
				// JcBucketedArray_int.java.
				final File targetFile 			= new File(sourceFile.getParentFile(), sourceFile.getName().replace(".java", "_"+type.mShortClassName+".java"));
				System.out.println("Target file: "+targetFile);

				final String mainTypeName 		= base.getSimpleName();
				final String newTypeExt 		= "_"+type.mShortClassName;
				final String newTypeName 		= mainTypeName+newTypeExt;
				String content 					= JcURecoder.readSourceFile(JcBucketedArray.class);

				// Each replace changes every match in the text, so the rename also reaches
				// constructors and the bucket types. "<T>" is stripped first so that generic
				// declarations turn plain before T[] and the space-delimited " T " are replaced by
				// the primitive name.
				content 						= content.replace("<T>", "");					// REMOVE GENERICS
				content 						= content.replace(mainTypeName, newTypeName); 	// RENAME THE CLASS
				content 						= content.replace("T[]", type.mPrimitiveName+"[]");
				content 						= JcURecoder.doDefaultReplacements(content, type);
				content 						= content.replace(" T ", " "+type.mPrimitiveName+" ");

				JcUFileIO.writeString(content, targetFile);
			}
		}
	}
}
