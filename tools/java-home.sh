# Sourced before Maven: Robolectric runs Android SDK 35, which needs Java 21 or newer.
if ! java -version 2>&1 | grep -qE 'version "(2[1-9]|[3-9][0-9])'; then
    export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-2[1-9]* /usr/lib/jvm/java-2[1-9]* 2>/dev/null | tail -1)
    export PATH=$JAVA_HOME/bin:$PATH
fi
