/*
 * Holds three unrelated instance helpers: a digits-only check, padding to four digits, and a
 * collector that starts one thread per number and blocks on this object's monitor until every
 * thread has added its value.
 */
package com.ixtatix.trip.helper.event;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class NumberUtils {
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        // matches() must cover the whole string, so "-5", "3.2" and " 7" all return false; a null
        // string throws.
        return pattern.matcher(str).matches();
    }

    public String formatFourDigits(int num) {
        // %04d 表示：4位整数，不足位数用0补齐
        String result = String.format("%04d", num);
        // For example, 7 gives "0007", -5 gives "-005" because the sign counts toward the width,
        // and 12345 stays "12345" with nothing cut off.
        return result;
    }

    // 每个数字各开一个线程休眠对应毫秒数后加入结果，全部加入后返回
    public List<Integer> sleepAndCollect(List<Integer> numbers) throws InterruptedException {
        List<Integer> results = new ArrayList<>();
        for (Integer num : numbers) {
            int finalNum = num;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(finalNum);
                    } catch (InterruptedException e) {
                        return;
                    } finally {
                        // finally also runs after the return in catch, so an interrupted thread
                        // still adds its number and the count can still reach the list size.
                        synchronized (NumberUtils.this) {
                            results.add(finalNum);
                            if (results.size() == numbers.size()) {
                                NumberUtils.this.notify();
                            }
                        }
                    }
                }
            });
            thread.start();
        }

        synchronized (this) {
            // The loop handles a last thread that notified before this thread reached wait(), and
            // wait() releases the lock so workers can add; an empty list returns at once.
            while (results.size() != numbers.size()) {
                wait();
            }
        }

        // Order follows when each thread took the lock, which tends to follow sleep length rather
        // than input order.
        return results;
    }
}
