#!/bin/bash
# Stand-in for the game's news server: makes the self-signed certificate for www.news.example and the
# truststore in run/ where missing, starts server.py in the background on port 443 and prints the JVM
# options that point the game at it. Stop it with stop.sh.
set -e
cd "$(dirname "$0")"
DIR="$(pwd)"
mkdir -p run
if [ ! -e run/cert.pem ] || [ ! -e run/key.pem ]; then
	rm -f run/truststore.p12
	openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=www.news.example" \
		-addext "subjectAltName=DNS:www.news.example" -keyout run/key.pem -out run/cert.pem 2>/dev/null
fi
if [ ! -e run/truststore.p12 ]; then
	keytool -importcert -noprompt -alias news-stand-in -file run/cert.pem \
		-keystore run/truststore.p12 -storetype PKCS12 -storepass changeit >/dev/null
fi
if [ -e run/server.pid ] && kill -0 "$(cat run/server.pid)" 2>/dev/null; then
	echo "already running (pid $(cat run/server.pid))"
else
	nohup python3 server.py >run/server.log 2>&1 &
	echo $! >run/server.pid
	sleep 1
	kill -0 "$(cat run/server.pid)" 2>/dev/null || { cat run/server.log; rm run/server.pid; exit 1; }
fi
echo "-Djdk.net.hosts.file=$DIR/hosts -Djavax.net.ssl.trustStore=$DIR/run/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit"
