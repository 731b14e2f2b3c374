#!/bin/bash
# Makes the cloud service stand-in's certificate (see stubs/cloud/java/stubs/cloud/CloudServer.java):
# a self-signed key for every host name in stubs/cloud/hosts, kept in a JKS store that the stand-in
# serves HTTPS from and that the player's JVM trusts (-Djavax.net.ssl.trustStore). JKS, so that the
# certificate can be read as a trust store without a password. Usage: make-keystore.sh <store file>
set -e
store="$1"
# made again when the host names have changed since
[ "$store" -nt "$(dirname "$0")/hosts" ] && exit 0
rm -f "$store"
mkdir -p "$(dirname "$store")"
names="dns:localhost,ip:127.0.0.1"
for host in $(grep -v '^#' "$(dirname "$0")/hosts" | awk '{for (i = 2; i <= NF; i++) print $i}' | grep -v '^localhost$'); do
    names="$names,dns:$host"
done
keytool -genkeypair -alias cloud -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=cloud service stand-in" \
    -ext "SAN=$names" -storetype JKS -keystore "$store" -storepass changeit -keypass changeit 2>/dev/null
