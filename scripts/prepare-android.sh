#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run by pom.xml before javac:
# unpacks the AARs that copy-dependencies put in target/aars (their classes onto the class path,
# androidx.test's onto the test class path), links the app's resources with theirs through aapt
# (R.java and target/app.ap_), and compiles the Kotlin sources with kotlinc into target/classes.
# Arguments: android-all jar, kotlinc's class path, the app's compile class path without android-all.
set -euo pipefail
ANDROID_ALL=$1 KOTLINC_CP=$2 COMPILE_CP=$3
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
packages=() resdirs=() jars=()
for aar in $(cd $T/aars && find . -name '*.aar' | sort); do
  dir=$T/aar/$(echo "${aar#./}" | tr / _)
  case "$aar" in ./androidx/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ ! -d "$dir" ]; then
    unzip -qo "$T/aars/$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  fi
  [ "$out" = $T/test-classes ] && continue
  jars+=("$dir/classes.jar")
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_

# kotlinc reads android-all's newer Kotlin metadata as an error, and its android.annotation.Nullable
# and NonNull as nullability (findViewById would give T?): it gets the class files alone, with
# those two descriptors renamed at the same length.
if [ ! -d $T/android-all-kt ]; then
  unzip -q "$ANDROID_ALL" '*.class' -d $T/android-all-kt.tmp
  grep -rlZ -e 'Landroid/annotation/Nullable;' -e 'Landroid/annotation/NonNull;' $T/android-all-kt.tmp |
    xargs -0 perl -pi -e 's#Landroid/annotation/Nullable;#Landroid/annotation/NullablX;#g; s#Landroid/annotation/NonNull;#Landroid/annotation/NonNulX;#g'
  mv $T/android-all-kt.tmp $T/android-all-kt
fi
rm -rf $T/kotlin-classes
java -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect \
  -language-version 1.2 -api-version 1.2 -jvm-target 1.8 -d $T/kotlin-classes \
  -classpath "$T/android-all-kt:$(IFS=:; echo "${jars[*]}"):$COMPILE_CP" src/main/java stubs/java $T/generated-sources/r
cp -r $T/kotlin-classes/. $T/classes/
