package com.welvovan.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the house-ad server, which can't be had here: it serves the files of a folder
 * (stubs/houseads unless one is given) on 127.0.0.1:80. stubs/hosts sends the server's name there.
 */
public final class HouseAdServer
{
	public static HttpServer start(File folder) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
		server.createContext("/", files(folder));
		server.start();
		return server;
	}

	/** Answers each request with the folder's file at its path, or 404. */
	public static HttpHandler files(final File folder)
	{
		return new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException
			{
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (file.isFile())
				{
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				}
				else
				{
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		};
	}

	public static void main(String[] args) throws IOException
	{
		start(new File(args.length > 0 ? args[0] : "stubs/houseads"));
	}
}
