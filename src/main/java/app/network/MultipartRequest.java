/*
 * Sends a multipart/form-data POST that carries text fields from a params map and one file part,
 * with the auth token in two headers. It parses the JSON reply as StudentMessageRes. Volley pulls
 * the body from getBody, which writes the text parts through writeParams and writeFormField, then
 * the file parts through writeFiles, then the closing delimiter. getBodyContentType announces the
 * same boundary. Parsing mirrors the plain JSON request, with a fallback to AppResponse.
 */
package app.network;

import air.ltm.Ireadarabic.entities.models.directmessages.StudentMessageRes;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.text.TextUtils;

import logging.DebugLog;
import app.replay.BundleUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MultipartRequest extends Request {

    /**
     * There is one boundary per request, taken from the clock in milliseconds. getBody and
     * getBodyContentType must use the same value, which is why it is fixed at construction.
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();
    public final Gson gson;
    public final Class responseClass;
    public final HashMap params;
    public final HashMap headers;
    public final HashMap files;
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;

    /**
     * authToken must not be null, since String.concat would throw. It is sent both as a Bearer
     * Authorization header and as a plain token header.
     */
    public MultipartRequest(String url, HashMap params, byte[] sendingFile, String authToken, String fileName, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.errorListener = errorListener;
        this.responseClass = StudentMessageRes.class;
        this.gson = new Gson();
        this.params = params;
        headers = new HashMap();
        headers.put("Authorization", "Bearer ".concat(authToken));
        headers.put("token", authToken);

        HashMap files2 = new HashMap();
        FilePart filePart = new FilePart();
        filePart.fileName = fileName;
        filePart.data = sendingFile;

        // The file is always sent under the form field name "file".
        files2.put("file", filePart);
        files = files2;

        files.toString();
        headers.toString();
        DebugLog.trace();
    }

    public final void deliverError(VolleyError volleyError) {
        errorListener.onErrorResponse(volleyError);
    }

    public final void deliverResponse(Object obj) {
        listener.onResponse(obj);
    }

    /**
     * Writes one text part: the boundary line, a Content-Disposition line, a blank line, then the
     * value and CRLF. Example: name a and value 1 give "--" plus the boundary and CRLF, the
     * disposition line, CRLF, then "1" and CRLF. The boundary is ASCII, so writeBytes is enough
     * for it, while the name and value go through the params encoding.
     */
    public final void writeFormField(DataOutputStream dataOutputStream, String name, String value) throws IOException {
        dataOutputStream.writeBytes("--" + boundary + "\r\n");
        dataOutputStream.write(("Content-Disposition: form-data; name=\"" + name + "\"\r\n").getBytes(getParamsEncoding()));
        dataOutputStream.writeBytes("\r\n");
        dataOutputStream.write((value + "\r\n").getBytes(getParamsEncoding()));
    }

    /**
     * Each entry becomes a file part whose disposition header also carries the filename. The data
     * of each FilePart must not be null.
     */
    public final void writeFiles(DataOutputStream dataOutputStream, HashMap hashMap) throws IOException {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            FilePart filePart = (FilePart) entry.getValue();
            String name = (String) entry.getKey();
            dataOutputStream.writeBytes("--" + boundary + "\r\n");
            dataOutputStream.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + filePart.fileName + "\"\r\n").getBytes(getParamsEncoding()));
            dataOutputStream.writeBytes("\r\n");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(filePart.data);
            // Copies the file in chunks of at most 1048576 bytes. Example: 2.5 MiB goes out as
            // 1048576, 1048576 and 524288 bytes; then available is 0, a zero-length read returns 0
            // and the loop ends. An empty array produces an empty part. Writing min instead of
            // read gives the same result here, because a ByteArrayInputStream fills the whole
            // requested length when that many bytes remain.
            int min = Math.min(byteArrayInputStream.available(), 1048576);
            byte[] buffer = new byte[min];
            int read = byteArrayInputStream.read(buffer, 0, min);
            while (read > 0) {
                dataOutputStream.write(buffer, 0, min);
                min = Math.min(byteArrayInputStream.available(), 1048576);
                read = byteArrayInputStream.read(buffer, 0, min);
            }
            dataOutputStream.writeBytes("\r\n");
        }
    }

    /**
     * Every key and value is cast to String, so a non-string value throws ClassCastException. An
     * encoding failure is rethrown unchecked, so it escapes getBody's IOException handlers.
     */
    public final void writeParams(DataOutputStream dataOutputStream, HashMap params, String paramsEncoding) throws IOException {
        try {
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                writeFormField(dataOutputStream, (String) entry.getKey(), (String) entry.getValue());
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(BundleUtil.concat("Encoding not supported: ", paramsEncoding), e);
        }
    }

    /**
     * The body order is text parts, then file parts, then the closing delimiter. A null or empty
     * params map just skips the text parts. Returns null if any write fails.
     */
    public final byte[] getBody() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        HashMap hashMap = this.params;
        if (hashMap != null) {
            try {
                if (hashMap.size() > 0) {
                    writeParams(dataOutputStream, hashMap, getParamsEncoding());
                }
            } catch (IOException ignored) {
                DebugLog.traceError();
                return null;
            }
        }

        HashMap hashMap2 = files;
        try {
            if (hashMap2 != null && hashMap2.size() > 0) {
                writeFiles(dataOutputStream, hashMap2);
            }
            // The closing delimiter adds "--" after the boundary and is written even when no part
            // precedes it.
            dataOutputStream.writeBytes("--" + boundary + "--\r\n");
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ignored) {
            DebugLog.traceError();
            return null;
        }
    }

    /**
     * Must carry the same boundary as the body so the server can split the parts.
     */
    public final String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    public final Map getHeaders() throws AuthFailureError {
        HashMap hashMap = this.headers;
        // The constructor always sets headers, so the fallback is not reached.
        return hashMap != null ? hashMap : super.getHeaders();
    }

    /**
     * Follows the same flow as the plain JSON request, except that a null Gson result is reported
     * as a ParseError instead of a successful null.
     */
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        Gson gson = this.gson;
        Response response;
        String json = "";
        try {
            json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            DebugLog.trace();
            Object result = gson.fromJson(json, responseClass);
            if (result == null) {
                return Response.error(new ParseError(networkResponse));
            }
            response = Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            new ParseError(e).toString();
            DebugLog.trace();
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e2) {
            new ParseError(e2).toString();
            DebugLog.trace();

            // Non-empty text that fails for StudentMessageRes is reparsed as the general
            // AppResponse and delivered as success.
            if (!TextUtils.isEmpty(json)) {
                response = Response.success(gson.fromJson(json, AppResponse.class), HttpHeaderParser.parseCacheHeaders(networkResponse));
            } else {
                response = Response.error(new ParseError(e2));
            }
        }
        return response;
    }
}
