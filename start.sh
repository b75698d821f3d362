#!/bin/bash
# Builds the game and starts it (rpc.system.Launcher) from this folder, which holds res/ and maps/.
# LWJGL's native library comes from Debian's liblwjgl-java-jni and OpenAL from libopenal1 where
# present; both are linked into lib/natives, the folder Launcher gives LWJGL. Extra arguments go to
# the JVM (e.g. -DrunInEclipse=true to log to the console).
set -e
cd "$(dirname "$0")"
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p lib/natives
ln -sf /usr/lib/jni/liblwjgl.so lib/natives/liblwjgl.so
for f in /usr/lib/*/libopenal.so.1; do if [ -e "$f" ]; then ln -sf "$f" lib/natives/libopenal.so; fi; done
# Without a sound card (as under Xvfb) OpenAL plays to its silent null output.
grep -qs "^ *[0-9]" /proc/asound/cards || export ALSOFT_DRIVERS="${ALSOFT_DRIVERS:-null}"
exec java "$@" -cp "target/classes:$(cat target/classpath.txt)" rpc.system.Launcher
