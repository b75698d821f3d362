# Stand-in for the game's news server: serves announcements.txt over HTTPS on port 443 with run/cert.pem.
import http.server, os, ssl

HERE = os.path.dirname(os.path.abspath(__file__))

class Handler(http.server.BaseHTTPRequestHandler):
	def do_GET(self):
		if self.path != "/announcements.txt":
			return self.send_error(404)
		with open(os.path.join(HERE, "announcements.txt"), encoding="utf-8") as f:
			body = "".join(l for l in f if not l.startswith("#")).encode("utf-8")
		self.send_response(200)
		self.send_header("Content-Type", "text/plain; charset=utf-8")
		self.send_header("Content-Length", str(len(body)))
		self.end_headers()
		self.wfile.write(body)

context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(os.path.join(HERE, "run/cert.pem"), os.path.join(HERE, "run/key.pem"))
server = http.server.HTTPServer(("127.0.0.1", 443), Handler)
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
