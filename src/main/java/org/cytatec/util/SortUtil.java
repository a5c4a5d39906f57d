package org.cytatec.util;

import java.util.Random;

public class SortUtil {
  private static Integer[] elem(int n) {
    final int N = n;
    Random random = new Random();
    Integer[] elem = new Integer[N];
    for (int i = 0; i < N; ++i) {
      elem[i] = random.nextInt(1000);
    }
    return elem;
  }

  public static void main(String[] Args) throws InterruptedException {
    int n = 30000;
    Integer[] elem = elem(n);
    elem = elem(n);
    long start = System.currentTimeMillis();
    class sort0 extends Thread {
      Integer[] elem;
      int n;

      sort0(Integer[] elem, int n) {
        this.elem = elem;
        this.n = n;
      }

      public void run() {
        System.out.println("线程启动");
        straightInsertSort(elem, n);
      }
    }
    ;
    sort0 s1 = new sort0(elem, n), s2, s3, s4, s5;
    elem = elem(n);
    s2 = new sort0(elem, n);
    elem = elem(n);
    s3 = new sort0(elem, n);
    elem = elem(n);
    s4 = new sort0(elem, n);
    elem = elem(n);
    s5 = new sort0(elem, n);
    s1.start();
    s2.start();
    s3.start();
    s4.start();
    s5.start();
    s2.join();
    s1.join();
    s3.join();
    s4.join();
    s5.join();
    System.out.println("多线程简单插入排序：");
    long end = System.currentTimeMillis();
    System.out.println(end - start);
    elem = elem(n);
    start = System.currentTimeMillis();
    straightInsertSort(elem, n);
    end = System.currentTimeMillis();
    System.out.println("简单插入排序：");
    System.out.println(end - start);
    elem = elem(n);
    start = System.currentTimeMillis();
    shellSort(elem, n);
    end = System.currentTimeMillis();
    System.out.println("希尔排序：");
    System.out.println(end - start);
    elem = elem(n);
    start = System.currentTimeMillis();
    bubbleSort(elem, n);
    end = System.currentTimeMillis();
    System.out.println("冒泡排序：");
    System.out.println(end - start);
    elem = elem(n);
    start = System.currentTimeMillis();
    simpleSelectionSort(elem, n);
    end = System.currentTimeMillis();
    System.out.println("简单选择排序：");
    System.out.println(end - start);
    elem = elem(n);
    start = System.currentTimeMillis();
    heapSort(elem, n);
    end = System.currentTimeMillis();
    System.out.println("堆排序：");
    System.out.println(end - start);
    elem = elem(n);
    start = System.currentTimeMillis();
    mergeSort(elem, n);
    end = System.currentTimeMillis();
    System.out.println("归并排序：");
    System.out.println(end - start);


  }
  
  public static<T extends Comparable<? super T>> void 
    show(T[] elem, int n) {
    for (int i = 0; i < n; ++i) {
      System.out.print(elem[i]);
      System.out.print(' ');
    }
    System.out.println();
  }
  
  private static<T extends Comparable<? super T>> void 
    swap(T[] elem, int i, int j) {
    T tmp = elem[i];
    elem[i] = elem[j];
    elem[j] = tmp;
  }
  
  public static<T extends Comparable<? super T>> void 
    straightInsertSort(T[] elem, int n) {
    for (int i = 1; i < n; ++i) {
      T e = elem[i];
      int j = i - 1;
      for (; j >= 0 && e.compareTo(elem[j]) < 0; --j) {
        elem[j + 1] = elem[j];
      }
      elem[j + 1] = e;
    }
  }
  
  private static<T extends Comparable<? super T>> void 
    shellInsertHelp(T[] elem, int n, int incr) {
    for (int i = incr; i < n; ++i) {
      T e = elem[i];
      int j = i - incr;
      for (; j >= 0 && e.compareTo(elem[j]) < 0; j -= incr) {
        elem[j + incr] = elem[j];
      }
      elem[j + incr] = e;
    }
  }
  
  public static<T extends Comparable<? super T>> void 
    shellSort(T[] elem, int n) {
    for (int incr = n / 2; incr > 0; incr /= 2) {
      shellInsertHelp(elem, n, incr);
    }
  }
  
  public static<T extends Comparable<? super T>> void
    bubbleSort(T[] elem, int n) {
    for (int i = n - 1; i > 0; --i) {
      for (int j = 0; j < i; ++j) {
        if (elem[j].compareTo(elem[i]) > 0) {
          swap(elem, i, j);
        }
      }
    }
  }

  private static<T extends Comparable<? super T>> int 
    partition(T[] elem, int low, int high) {
    while (low < high) {
      for (; elem[high].compareTo(elem[low]) >= 0 && low < high; --high);
      swap(elem, high, low);
      for (; elem[high].compareTo(elem[low]) >= 0 && low < high; ++low);
      swap(elem, high, low);
    }
    return low;
  }
  
  private static<T extends Comparable<? super T>> void 
    quickSortHelp(T[] elem, int low, int high) {
    if (low < high) {
      int pivot = partition(elem, low, high);
      quickSortHelp(elem, low, pivot - 1);
      quickSortHelp(elem, pivot + 1, high);
    }
  }
  
  public static<T extends Comparable<? super T>> void quickSort(T[] elem, int n) {
    quickSortHelp(elem, 0, n - 1);
  }
  
  public static<T extends Comparable<? super T>> void 
    simpleSelectionSort(T[] elem, int n) {
    for (int i = 0; i < n - 1; ++i) {
      int lowIdx = i;
      for (int j = i + 1; j < n; ++j) {
        if (elem[lowIdx].compareTo(elem[j]) > 0) {
          lowIdx = j;
        }
      }
      swap(elem, lowIdx, i);
    }
  }
  
  private static<T extends Comparable<? super T>> void 
    heapAdjust(T[] elem, int low, int high) {
    int i = low, lhs = 2 * i + 1;
    while (lhs <= high) {
      if (lhs < high && elem[lhs].compareTo(elem[lhs + 1]) < 0) {
        ++lhs;
      }
      if (elem[i].compareTo(elem[lhs]) >= 0) {
        break;
      } else {
        swap(elem, i, lhs);
        i = lhs;
        lhs = 2 * i + 1;
      }
    }
  }
  
  public static<T extends Comparable<? super T>> void
    heapSort(T[] elem, int n) {
    for (int i = (n - 2) / 2; i >= 0; --i) {
      heapAdjust(elem, i, n - 1);
    }
    swap(elem, 0, n - 1);
    for (int i = n - 2; i > 0; --i) {
      heapAdjust(elem, 0, i);
      swap(elem, 0, i);
    }
  }
  
  private static<T extends Comparable<? super T>> void 
    simpleMerge(T[] elem, T[] tmpElem, int low, int mid, int high) {
    int i = low, j = mid + 1, k = low;
    while (i <= mid && j <= high) {
      if (elem[i].compareTo(elem[j]) <= 0) {
        tmpElem[k] = elem[i++];
      } else {
        tmpElem[k] = elem[j++];
      }
      ++k;
    }
    while (i <= mid) {
      tmpElem[k++] = elem[i++];
    }
    while (j <= high) {
      tmpElem[k++] = elem[j++];
    }
    while (low <= high) {
      elem[low] = tmpElem[low];
      ++low;
    }
  }
  
  private static<T extends Comparable<? super T>> void 
    mergeHelp(T[] elem, T[] tmpElem, int low, int high) {
    if(low < high) {
      int mid = (low + high) / 2;
      mergeHelp(elem, tmpElem, low, mid);
      mergeHelp(elem, tmpElem, mid + 1, high);
      simpleMerge(elem, tmpElem, low, mid, high);
    }
  }
  
  public static<T extends Comparable<? super T>> void 
    mergeSort(T[] elem, int n) {
    T[] tmpElem = (T[]) (new Comparable[n]);
    mergeHelp(elem, tmpElem, 0, n - 1);
  }
}
